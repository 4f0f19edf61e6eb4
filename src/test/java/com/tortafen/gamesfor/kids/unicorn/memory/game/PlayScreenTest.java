/*
 * Drives PlayActivity through Robolectric the way a player would, opening a level either from the
 * main menu's easy button or from an intent that Screens builds. The Board helper taps cards,
 * finds matching pairs and reads the screen's texts. The tests check flipping and scoring, the
 * timer, the level-end dialog and the move to the next level, and that a recreated or restored
 * activity keeps its cards, matches, score and time. Time moves by idling the main looper for set
 * spans, except for the pair check, which also sleeps on the real clock.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game;

import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.click;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.find;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.idle;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.lastSound;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.launch;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.noticesSeen;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.play;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.recordSounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PlayDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.view.FlipAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    /**
     * Returns the intent that MainActivity starts when the given menu button is clicked; the
     * notices are marked seen first, so the launch proceeds as it does for a returning user.
     */
    private static Intent fromMenu(int button) {
        noticesSeen();
        MainActivity main = launch().get();
        click(main, button);
        // getNextStartedActivity takes the started intent off Robolectric's queue, or gives null
        // if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Waits for the delayed check that judges two turned cards. */
    private static void waitForCheck() throws InterruptedException {
        // Thread.sleep passes real time and does not move the paused main looper's clock; the idle
        // that follows runs whatever the check has posted to the main thread by then.
        Thread.sleep(1600);
        idle();
    }

    @Test
    public void tapsFlipCardsAndPairsScoreWhileMismatchesTurnBack() throws Exception {
        // Must come before the activity is built, so that every player it creates is captured.
        List<ShadowMediaPlayer> sounds = recordSounds();
        // An easy board has 3 rows of 2 cells, which makes 6 cards and so 3 pairs.
        Board board = new Board(play(fromMenu(R.id.main_easy_button)).get());
        assertEquals(3, board.rows());
        assertEquals(2, board.columns());
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 2; x++) {
                LinearLayout cell = (LinearLayout) board.cell(x, y);
                assertEquals(1, cell.getChildCount());
                // A positive width shows that layout has already run on every cell.
                assertTrue(cell.getWidth() > 0);
            }
        }

        // Each entry holds the two cells of one matching pair as x1, y1, x2, y2, which is how the
        // indexes below read it.
        List<int[]> pairs = board.pairs();
        int[] pair = pairs.get(0);
        board.tap(pair[0], pair[1]);
        // The flip animation is attached as soon as the tap happens; the idle that follows runs it
        // to its end.
        assertTrue(board.cell(pair[0], pair[1]).getAnimation() instanceof FlipAnimation);
        idle();
        assertTrue(board.faceUp(pair[0], pair[1]));
        board.tap(pair[2], pair[3]);
        waitForCheck();
        // A matched card is made invisible rather than removed, so the grid keeps its shape.
        assertEquals(View.INVISIBLE, board.cell(pair[0], pair[1]).getVisibility());
        assertEquals(View.INVISIBLE, board.cell(pair[2], pair[3]).getVisibility());
        // Scores are padded to three characters: the first match gives 10 and shows as " 10".
        assertEquals(" 10", board.text(R.id.play_score_right));
        assertEquals(R.raw.right_answer, lastSound(sounds));

        // The first cards of two different pairs never match, so this turn is a mismatch.
        int[] a = pairs.get(1);
        int[] b = pairs.get(2);
        board.tap(a[0], a[1]);
        board.tap(b[0], b[1]);
        waitForCheck();
        assertEquals(View.VISIBLE, board.cell(b[0], b[1]).getVisibility());
        assertFalse(board.faceUp(a[0], a[1]));
        assertFalse(board.faceUp(b[0], b[1]));
        // A mismatch leaves the score unchanged at 10.
        assertEquals(" 10", board.text(R.id.play_score_right));
        assertEquals(R.raw.wrong_answer, lastSound(sounds));
    }

    @Test
    public void clearingABoardTurnsTimeIntoPointsAndOpensTheNextLevel() throws Exception {
        ActivityController<PlayActivity> controller = play(fromMenu(R.id.main_easy_button));
        Board board = new Board(controller.get());
        // The timer starts at 120 on the first level, and its progress bar has the same maximum.
        assertEquals("120", board.text(R.id.play_timer_text));
        assertEquals(120, ((ProgressBar) board.activity.findViewById(R.id.play_timer_progress)).getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // 3.5 s of looper time gives three one-second ticks: 120 becomes 117.
        assertEquals("117", board.text(R.id.play_timer_text));

        List<int[]> pairs = board.pairs();
        board.turn(pairs.get(0));
        board.turn(pairs.get(1));
        board.turn(pairs.get(2));
        // The seconds left when the last pair is turned; this is at most 117 because the turns
        // themselves let the looper run.
        int timeLeft = board.state.mProgressStatus;
        assertTrue(timeLeft <= 117);
        // Five more seconds let the final check run and the level-end dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PlayDialog dialog = find(board.activity, PlayDialog.class);
        assertEquals("Level 1", Screens.text(dialog, R.id.dialog_play_title_up));
        // Three pairs at 10 points each plus the seconds left: with 117 left, the dialog shows
        // 147.
        assertEquals(String.valueOf(30 + timeLeft), Screens.text(dialog, R.id.dialog_play_score_value));
        assertEquals("  0", board.text(R.id.play_timer_text));

        click(dialog, R.id.dialog_play_next_level_root);
        Intent next = shadowOf(board.activity).getNextStartedActivity();
        // The extra carries the level just cleared, which is 1, while the next board displays it
        // as " 2".
        assertEquals(1, next.getIntExtra("INTENT_ACTUAL_LEVEL", -1));
        assertEquals(30 + timeLeft, next.getIntExtra("INTENT_ACTUAL_SCORE", -1));
        // Starting the next level finishes the current activity.
        assertTrue(board.activity.isFinishing());
        Board nextBoard = new Board(play(next).get());
        // The next level's timer starts ten seconds lower, at 110.
        assertEquals("110", nextBoard.text(R.id.play_timer_text));
        assertEquals(" 2", nextBoard.text(R.id.play_level_right));
    }

    @Test
    public void recreationKeepsBoardMatchedCardsScoreAndTime() {
        // Size 4, level 2 and score 50; the board displays level " 3", and one match brings the
        // score to 60.
        ActivityController<PlayActivity> controller = play(Screens.board(4, 2, 50));
        Board board = new Board(controller.get());
        int[] pair = board.pairs().get(0);
        board.turn(pair);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        // Cloned so that the snapshot does not follow later changes to the array.
        int[] cards = board.state.mNewCards.clone();
        int timeLeft = board.state.mProgressStatus;
        assertTrue(timeLeft <= 161);

        // A configuration-style recreate, in which the activity is rebuilt from its saved instance
        // state with the same intent.
        controller.recreate();
        idle();
        Board recreated = new Board(controller.get());
        assertTrue(Arrays.equals(cards, recreated.state.mNewCards));
        assertEquals(View.INVISIBLE, recreated.cell(pair[0], pair[1]).getVisibility());
        assertEquals(" 60", recreated.text(R.id.play_score_right));
        assertEquals(" 3", recreated.text(R.id.play_level_right));
        // The timer shows exactly the time left before recreation, so no time was lost or
        // restarted.
        assertEquals(String.valueOf(timeLeft), recreated.text(R.id.play_timer_text));

        Bundle saved = new Bundle();
        // Saves the state into a bundle and tears the activity down, as happens when the process
        // is killed.
        controller.pause().saveInstanceState(saved).stop().destroy();
        // A brand-new activity built from the same intent and the saved bundle, so onCreate
        // receives that state.
        ActivityController<PlayActivity> newProcess = Robolectric.buildActivity(PlayActivity.class, Screens.board(4, 2, 50)).setup(saved);
        idle();
        Board restored = new Board(newProcess.get());
        assertTrue(Arrays.equals(cards, restored.state.mNewCards));
        // This checks the other card of the pair, so across both checks both halves are shown to
        // stay hidden.
        assertEquals(View.INVISIBLE, restored.cell(pair[2], pair[3]).getVisibility());
        assertEquals(" 60", restored.text(R.id.play_score_right));
    }
}
