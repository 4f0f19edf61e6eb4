package com.tortafen.gamesfor.kids.unicorn.memory.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        shadowOf(app()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    static void click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(Fragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }
}
