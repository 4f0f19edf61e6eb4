/*
 * Checks that each of MySoundManager's four play methods creates a new media player whose source
 * is that method's own raw resource.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.utility;

import static org.junit.Assert.assertEquals;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySoundManagerTest {

    @Test
    public void eachCallPlaysItsOwnSound() {
        List<ShadowMediaPlayer> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Inserting at index 0 keeps the newest player first.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(0, shadow));
        MySoundManager sounds = MySoundManager.getInstance(RuntimeEnvironment.getApplication());

        sounds.playRightAnswer();
        // Each call must create a fresh player: if an earlier one were reused, entry 0 would still
        // hold its resource and the check would fail.
        assertEquals(R.raw.right_answer, played.get(0).getSourceResId());
        sounds.playWrongAnswer();
        assertEquals(R.raw.wrong_answer, played.get(0).getSourceResId());
        sounds.playGameWin();
        assertEquals(R.raw.game_win, played.get(0).getSourceResId());
        sounds.playGameOver();
        assertEquals(R.raw.game_over, played.get(0).getSourceResId());
    }
}
