/*
 * Shared helpers for this package's Robolectric tests. They build MainActivity and PlayActivity
 * through their full lifecycle, preset Preferences, capture the media players the app creates, and
 * look up fragments, views and texts. Every helper that starts an activity or clicks a view runs
 * the main looper afterwards, so callers see the screen after all work posted up to the current
 * looper time has run.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, on a phone without Play Store, and finds what it shows.
 */
final class Screens {

    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Preferences preferences() {
        return new Preferences(app());
    }

    /** Marks the first-run notices as seen, as a returning user has them. */
    static void noticesSeen() {
        preferences().setPrivacy(true);
        preferences().setNotificationDialog(true);
    }

    static ActivityController<MainActivity> launch() {
        // Must come before setup, so that any attempt during the launch to bind the review service
        // fails.
        shadowOf(app()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        // The manifest's own launch intent, so the launch carries what the launcher would send.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    /** The intent that MainFragment's buttons build, at the given level and score. */
    static Intent board(int size, int level, int score) {
        // The level given is the one before this board: in PlayScreenTest, level 2 displays as "
        // 3".
        return new Intent(app(), PlayActivity.class)
                .putExtra("INTENT_ACTUAL_LEVEL", level)
                .putExtra("INTENT_ACTUAL_SCORE", score)
                .putExtra("INTENT_ACTUAL_SIZE", size);
    }

    static ActivityController<PlayActivity> play(Intent intent) {
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Collects the players the app creates, so that a test can tell which sound each plays. */
    static List<ShadowMediaPlayer> recordSounds() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every data source a default MediaInfo, so setting any source on a player succeeds
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Players are appended in creation order, so the last entry is the newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    static int lastSound(List<ShadowMediaPlayer> players) {
        // An empty list makes get(-1) throw IndexOutOfBoundsException, so at least one sound must
        // have played.
        return players.get(players.size() - 1).getSourceResId();
    }

    static void idle() {
        // Runs every task that is due at the current looper time, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The isAdded test skips fragments that are dismissed but still listed; the first
            // match wins, and null means none was found.
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    static void click(FragmentActivity activity, int id) {
        // Throws NullPointerException if no view with this id is on the screen.
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Fragment dialog, int id) {
        // requireView throws if the dialog has no view yet.
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    static void click(Fragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }
}
