package com.tortafen.gamesfor.kids.unicorn.memory.game.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tortafen.gamesfor.kids.unicorn.memory.game.fragment.PlayFragment;

/**
 * Shows PlayFragment, which reads the level, score and size extras from this activity's intent.
 * Whichever way it closes, the game counts as returned. A resume restarts the clock that a pause
 * stopped.
 */
public class PlayActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlayFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PlayFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).startTimer();
    }
}
