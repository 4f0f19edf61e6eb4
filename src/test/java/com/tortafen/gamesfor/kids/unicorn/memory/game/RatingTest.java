/*
 * Counts which launches of the app, and which returns from a game, bring up RateDialog. The
 * launches go through Screens with the in-app review service made unbindable. Every case marks the
 * notices seen first and reads or sets its counters through Preferences. RateDialog's appearance
 * is polled for, because it follows a callback from another thread.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game;

import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.click;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.find;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.idle;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.launch;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.noticesSeen;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * When the app asks for a rating. On this phone the native review fails, so every ask shows
 * RateDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Before
    public void setUp() {
        noticesSeen();
    }

    @Test
    public void launchesThreeSixTenFifteenAndNineteenAsk() throws Exception {
        List<Integer> asked = new ArrayList<>();
        // Preferences keep their values across these launches, so the launch counter grows by one
        // each round.
        for (int launch = 1; launch <= 20; launch++) {
            ActivityController<MainActivity> controller = launch();
            if (awaitRateDialog(controller.get()) != null) asked.add(launch);
            // Each launch is torn down before the next, as when the user closes the app and
            // reopens it.
            controller.pause().stop().destroy();
        }
        assertEquals(Arrays.asList(3, 6, 10, 15, 19), asked);
    }

    @Test
    public void noLaunchAsksOnceRated() throws Exception {
        preferences().setRated(true);
        // The stored launch count is set as well, so that only the rated flag keeps this launch
        // from asking.
        preferences().setLaunch(2);
        assertNull(awaitRateDialog(launch().get()));
    }

    @Test
    public void theSecondAndFifthReturnFromAGameAsk() throws Exception {
        MainActivity activity = launch().get();
        List<Integer> asked = new ArrayList<>();
        for (int returned = 1; returned <= 6; returned++) {
            click(activity, R.id.main_easy_button);
            // Delivers a RESULT_OK from the started game back to MainActivity, as when a game
            // screen closes.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
            RateDialog rate = awaitRateDialog(activity);
            if (rate != null) {
                asked.add(returned);
                // Dismisses the dialog with Later, so that the next round's find sees a dialog
                // only if a new one opened.
                click(rate, R.id.rate_later_button);
            }
        }
        assertEquals(Arrays.asList(2, 5), asked);
        // Every return is counted, whether or not it asks: six returns give 6.
        assertEquals(6, preferences().getGameReturned());
    }

    /** The failed native review comes back from Play Core's own thread, so it is waited for. */
    private static RateDialog awaitRateDialog(MainActivity activity) throws InterruptedException {
        // Polls at most 50 times at 10 ms each, about half a second of real time, and stops as
        // soon as the dialog is added; the result is null if it never appears.
        for (int wait = 0; wait < 50 && find(activity, RateDialog.class) == null; wait++) {
            Thread.sleep(10);
            idle();
        }
        return find(activity, RateDialog.class);
    }
}
