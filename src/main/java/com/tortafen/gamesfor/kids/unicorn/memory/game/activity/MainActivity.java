/*
 * Hosts MainFragment as the whole screen and passes it the permission answers and activity results
 * that reach the activity. The fragment is looked up by its tag on each call, so the forwarding
 * still works after recreation replaces the fragment instance.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tortafen.gamesfor.kids.unicorn.memory.game.fragment.MainFragment;

/**
 * The launcher: shows MainFragment and hands it the results that reach the activity.
 */
public class MainActivity extends FragmentActivity {

    private static final String TAG_MAIN_FRAGMENT = "main_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores MainFragment under the same tag, so adding
        // another one here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment(), TAG_MAIN_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainFragment fragment = getMainFragment();
        // Without this forwarding the fragment would never see an answer such as the notification
        // prompt's; if no fragment is found, the result is dropped.
        if (fragment != null) fragment.onCustomRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainFragment fragment = getMainFragment();
        if (fragment != null) fragment.handleActivityResult(requestCode, resultCode, data);
    }

    private MainFragment getMainFragment() {
        return (MainFragment) getSupportFragmentManager().findFragmentByTag(TAG_MAIN_FRAGMENT);
    }
}
