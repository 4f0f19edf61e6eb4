/*
 * Plays boards through Robolectric by the rules a player meets: board sizes, the level-dependent
 * clock, time-outs, winning the tenth level, dialogs held while paused, and premium highscores.
 * Screens.board builds the intent from size, level and score, Board turns pairs, and the main
 * looper's clock only moves when a test lets time pass.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game;

import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.board;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.click;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.find;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.idle;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.lastSound;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.play;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.preferences;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.recordSounds;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PlayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    /**
     * Runs every main-thread task due within the duration; timers and delayed checks fire only
     * through this.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Matches every pair of the board, then lets the time left turn into points. */
    private static void clear(Board board) {
        for (int[] pair : board.pairs()) board.turn(pair);
        // The five seconds also let the end dialog appear before callers look for it.
        idleFor(Duration.ofSeconds(5));
    }

    /**
     * Each size row is {size, rows, columns}. A board ends only with its last pair: no dialog
     * after all the others, and a PlayDialog within 10 seconds after the last one.
     */
    @Test
    public void eachSizeEndsWhenItsLastPairIsFound() {
        // Size 4, for example, lays out 4 rows of 3 cards, which is 12 cells and 6 pairs.
        int[][] sizes = {{3, 3, 2}, {4, 4, 3}, {5, 5, 4}};
        for (int[] size : sizes) {
            Board board = new Board(play(board(size[0], 0, 0)).get());
            assertEquals(size[1], board.rows());
            assertEquals(size[2], board.columns());
            List<int[]> pairs = board.pairs();
            assertEquals(size[1] * size[2] / 2, pairs.size());
            for (int[] pair : pairs.subList(0, pairs.size() - 1)) board.turn(pair);
            idle();
            assertNull(find(board.activity, PlayDialog.class));
            board.turn(pairs.get(pairs.size() - 1));
            idleFor(Duration.ofSeconds(10));
            assertNotNull(find(board.activity, PlayDialog.class));
            // Finishing closes this board before the next size starts its own.
            board.activity.finish();
        }
    }

    @Test
    public void clockBudgetShrinksWithTheLevelForEachSize() {
        // At level 3 the budget is a base of 120, 195 or 270 seconds, less 10, 15 or 20 per level:
        // 90, 150 and 210.
        int[][] budgets = {{3, 120 - 3 * 10}, {4, 195 - 3 * 15}, {5, 270 - 3 * 20}};
        for (int[] budget : budgets) {
            Board board = new Board(play(board(budget[0], 3, 0)).get());
            // The timer text is padded, so it is trimmed before the comparison.
            assertEquals(String.valueOf(budget[1]), board.text(R.id.play_timer_text).trim());
            assertEquals(budget[1], board.state.mProgressStatusMax);
        }
    }

    /**
     * Level 9 on size 3 leaves 120 - 9 × 10 = 30 seconds. Nothing shows at 29 s; by 31 s come the
     * time-up dialog, a padded zero and the game-over sound.
     */
    @Test
    public void runningOutOfTimeEndsTheGameOnceEvenWhenRecreated() {
        List<ShadowMediaPlayer> sounds = recordSounds();
        ActivityController<PlayActivity> controller = play(board(3, 9, 0));
        Board board = new Board(controller.get());
        idleFor(Duration.ofSeconds(29));
        assertNull(find(board.activity, PlayDialog.class));
        idleFor(Duration.ofSeconds(2));
        PlayDialog over = find(board.activity, PlayDialog.class);
        assertEquals("Time is up", text(over, R.id.dialog_play_title_up));
        assertEquals("  0", board.text(R.id.play_timer_text));
        assertEquals(R.raw.game_over, lastSound(sounds));

        int played = sounds.size();
        // After a recreate no further sound plays and only one PlayDialog exists, so the ended
        // game is not ended a second time.
        controller.recreate();
        idleFor(Duration.ofSeconds(3));
        assertEquals(played, sounds.size());
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlayDialog).count());
    }

    /**
     * Size 5 at level 0 starts at 270, and 3.5 s show 267. The 5 s while stopped are not counted,
     * and 3.5 s after resuming show 264, so the half second before the pause is not carried over.
     */
    @Test
    public void aTimedBoardLeftAndResumedCountsDownAgain() {
        ActivityController<PlayActivity> controller = play(board(5, 0, 0));
        Board board = new Board(controller.get());
        idleFor(Duration.ofMillis(3500));
        assertEquals("267", board.text(R.id.play_timer_text));
        controller.pause().stop();
        idleFor(Duration.ofSeconds(5));
        controller.start().resume();
        idleFor(Duration.ofMillis(3500));
        assertEquals("264", board.text(R.id.play_timer_text));
    }

    /**
     * Clearing level 9 with 500 points wins the whole game; the next-level button then only
     * finishes the activity and starts nothing.
     */
    @Test
    public void clearingTheTenthLevelWinsTheGame() {
        List<ShadowMediaPlayer> sounds = recordSounds();
        Board board = new Board(play(board(3, 9, 500)).get());
        clear(board);
        PlayDialog won = find(board.activity, PlayDialog.class);
        assertEquals("You won the game!", text(won, R.id.dialog_play_title_bottom));
        assertEquals(R.raw.game_win, lastSound(sounds));
        click(won, R.id.dialog_play_next_level_root);
        assertTrue(board.activity.isFinishing());
        assertNull(shadowOf(board.activity).getNextStartedActivity());
    }

    @Test
    public void aDialogDueWhilePausedShowsAtTheNextResume() {
        ActivityController<PlayActivity> controller = play(board(3, 0, 0));
        Board board = new Board(controller.get());
        // All pairs are turned just before the pause, so the end dialog falls due while paused; it
        // appears only after resume and idle.
        for (int[] pair : board.pairs()) board.turn(pair);
        controller.pause();
        idleFor(Duration.ofSeconds(5));
        assertNull(find(board.activity, PlayDialog.class));
        controller.resume();
        idle();
        assertNotNull(find(board.activity, PlayDialog.class));
    }

    /**
     * Lets 300 seconds pass on a level 9 board, past the 30, 60 or 90 second budgets of sizes 3, 4
     * and 5, then returns the end dialog's highscore badge.
     */
    private static View badgeAtTheEnd(int size, int score) {
        FragmentActivity activity = play(board(size, 9, score)).get();
        idleFor(Duration.ofSeconds(300));
        return find(activity, PlayDialog.class).requireView().findViewById(R.id.dialog_play_highscore);
    }

    /**
     * Non-premium scores are neither stored nor badged. For premium, 80 on size 3 is a new easy
     * record, the same 80 again is not, and sizes 4 and 5 keep records of their own.
     */
    @Test
    public void aPremiumUsersHigherScoreIsStoredForItsSize() {
        assertEquals(View.GONE, badgeAtTheEnd(3, 80).getVisibility());
        assertEquals(0, preferences().getHighscoreEasy());

        preferences().setPremium(true);
        assertEquals(View.VISIBLE, badgeAtTheEnd(3, 80).getVisibility());
        assertEquals(80, preferences().getHighscoreEasy());
        assertEquals(View.GONE, badgeAtTheEnd(3, 80).getVisibility());
        assertEquals(View.VISIBLE, badgeAtTheEnd(4, 70).getVisibility());
        assertEquals(View.VISIBLE, badgeAtTheEnd(5, 60).getVisibility());
        assertEquals(80, preferences().getHighscoreEasy());
        assertEquals(70, preferences().getHighscoreMedium());
        assertEquals(60, preferences().getHighscoreHard());
    }
}
