/*
 * Drives the menu screen through Robolectric: each test launches MainActivity via Screens, taps
 * views or dialog buttons, and checks the visible views, the open dialogs and the stored
 * preferences. Robolectric gives each test a fresh application, so the launch counter and the
 * saved answers start empty, and tests that need other values set them first through
 * preferences(). Launching again within one test counts as a new app start and reads what earlier
 * launches stored. The last test compares a plain recreation with a rebuild from a saved Bundle,
 * which acts like a new process.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game;

import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.click;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.find;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.launch;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.noticesSeen;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.play;
import static com.tortafen.gamesfor.kids.unicorn.memory.game.Screens.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdView;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.PlayActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PlayDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.SettingsDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.firebase.FirebaseRemoteConfig;
import com.tortafen.gamesfor.kids.unicorn.memory.game.fragment.MainFragment;
import com.tortafen.gamesfor.kids.unicorn.memory.game.viewmodel.MainFragmentViewModel;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.AllowNotificationDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PremiumDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.PrivacyDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.RateDialog;
import com.tortafen.gamesfor.kids.unicorn.memory.game.dialog.ScoreDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * On a first start the three level buttons show in a custom typeface, the rate icon is hidden,
     * the launch count is 1 and a daily reminder is set for 17:30. A second start counts 2 and
     * reveals the rate icon.
     */
    @Test
    public void startShowsTheMenuCountsTheLaunchAndArmsTheReminder() {
        MainActivity activity = launch().get();

        for (int id : new int[]{R.id.main_easy_button, R.id.main_normal_button, R.id.main_hard_button}) {
            TextView button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // Comparing with Typeface.DEFAULT checks only that the layout's font was applied, not
            // which font it is.
            assertTrue(button.getTypeface() != Typeface.DEFAULT);
        }
        assertEquals("Easy", ((TextView) activity.findViewById(R.id.main_easy_button)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu_icon_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_score_icon_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_rate_icon_button).getVisibility());
        assertEquals(1, preferences().getLaunch());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Only the alarm's interval and the hour and minute of its first trigger are checked, not
        // the day.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        MainActivity second = launch().get();
        assertEquals(2, preferences().getLaunch());
        assertEquals(View.VISIBLE, second.findViewById(R.id.main_rate_icon_button).getVisibility());
    }

    /**
     * Accepting the privacy notice stores it and opens the notification prompt. Allow asks for
     * POST_NOTIFICATIONS with request code 889, and the prompt stays open until the answer comes
     * back.
     */
    @Test
    public void privacyThenNotificationPromptAnswerGoesThroughTheActivity() {
        MainActivity activity = launch().get();
        PrivacyDialog privacy = find(activity, PrivacyDialog.class);
        assertNotNull(privacy);
        click(privacy, R.id.privacy_ok_button);
        assertNull(find(activity, PrivacyDialog.class));
        assertTrue(preferences().isPrivacy());

        AllowNotificationDialog allow = find(activity, AllowNotificationDialog.class);
        click(allow, R.id.allow_button);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(889, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNotNull(find(activity, AllowNotificationDialog.class));

        // The shadow only records the request, so the test delivers the grant itself. The grant
        // reaches the prompt only through MainActivity's forwarding to MainFragment, and
        // Screens.idle lets the dismissal run.
        activity.onRequestPermissionsResult(889, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        assertNull(find(activity, AllowNotificationDialog.class));
        assertTrue(preferences().isNotificationDialog());
    }

    /**
     * A privacy notice left open is shown again on the next start. Closing it, rather than
     * accepting it, still leads to the notification prompt, and Don't Allow closes that prompt and
     * stores it as answered, so a third start shows neither.
     */
    @Test
    public void noticesShowUntilAnsweredOnceAndDontAllowDismisses() {
        ActivityController<MainActivity> unanswered = launch();
        assertNotNull(find(unanswered.get(), PrivacyDialog.class));
        // Pausing and stopping leaves this first start with no answer stored.
        unanswered.pause().stop();

        MainActivity activity = launch().get();
        click(find(activity, PrivacyDialog.class), R.id.privacy_dialog_close);
        click(find(activity, AllowNotificationDialog.class), R.id.dont_allow_button);
        assertNull(find(activity, AllowNotificationDialog.class));
        assertTrue(preferences().isNotificationDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adMobViewMain).getVisibility());

        MainActivity later = launch().get();
        assertNull(find(later, PrivacyDialog.class));
        assertNull(find(later, AllowNotificationDialog.class));
    }

    /**
     * Swaps the remote config singleton through reflection for one whose ads flag is off; the
     * banner then stays gone, with no child view.
     */
    @Test
    public void bannerStaysHiddenWhenRemoteConfigTurnsAdsOff() throws Exception {
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new FirebaseRemoteConfig() {
            @Override
            public boolean isReklamyOn() {
                return false;
            }
        });
        try {
            noticesSeen();
            FrameLayout banner = launch().get().findViewById(R.id.adMobViewMain);
            assertEquals(View.GONE, banner.getVisibility());
            assertEquals(0, banner.getChildCount());
        } finally {
            // Clearing the static field in finally keeps the stub from leaking into later tests.
            instance.set(null, null);
        }
    }

    /**
     * A non-premium user gets an AdView inside the banner frame. Once premium is stored, the next
     * start leaves the frame gone and empty.
     */
    @Test
    public void bannerShowsForNonPremiumAndIsGoneForPremium() {
        noticesSeen();
        MainActivity activity = launch().get();
        FrameLayout banner = activity.findViewById(R.id.adMobViewMain);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        preferences().setPremium(true);
        MainActivity premium = launch().get();
        FrameLayout premiumBanner = premium.findViewById(R.id.adMobViewMain);
        assertEquals(View.GONE, premiumBanner.getVisibility());
        assertEquals(0, premiumBanner.getChildCount());
    }

    /**
     * NATIVE graphics mode makes draw() paint real pixels, so the ad view left after pause, stop,
     * start and resume can be read back. Light grey at pixel (1,1) shows that it still draws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerStillShowsAnAdWhenTheMenuIsLeftAndResumed() {
        noticesSeen();
        ActivityController<MainActivity> controller = launch();
        controller.pause().stop().start().resume();
        Screens.idle();
        View ad = ((FrameLayout) controller.get().findViewById(R.id.adMobViewMain)).getChildAt(0);
        Bitmap shown = Bitmap.createBitmap(ad.getWidth(), ad.getHeight(), Bitmap.Config.ARGB_8888);
        ad.draw(new Canvas(shown));
        assertEquals(Color.LTGRAY, shown.getPixel(1, 1));
    }

    /**
     * For a non-premium user the score icon opens the premium offer instead of the scores. A
     * premium user gets ScoreDialog, with the stored medium highscore (345 here) in its medium
     * row.
     */
    @Test
    public void scoreIconShowsScoresToPremiumAndTheOfferToOthers() {
        noticesSeen();
        MainActivity activity = launch().get();
        click(activity, R.id.main_score_icon_button);
        PremiumDialog offer = find(activity, PremiumDialog.class);
        assertNotNull(offer);
        assertNull(find(activity, ScoreDialog.class));
        click(offer, R.id.premium_dialog_close);

        preferences().setPremium(true);
        preferences().setHighscoreMedium(345);
        MainActivity premium = launch().get();
        click(premium, R.id.main_score_icon_button);
        ScoreDialog scores = find(premium, ScoreDialog.class);
        assertEquals("345", ((TextView) scores.requireView().findViewById(R.id.score_dialog_medium_score_right)).getText().toString());
    }

    /**
     * In the test environment Buy closes the offer, premium stays false and the banner keeps
     * showing.
     */
    @Test
    public void buyWithoutPlayStoreLeavesTheUserUnpaid() {
        noticesSeen();
        MainActivity activity = launch().get();
        click(activity, R.id.main_score_icon_button);
        PremiumDialog offer = find(activity, PremiumDialog.class);
        click(offer, R.id.premium_buy_button);
        assertNull(find(activity, PremiumDialog.class));
        assertFalse(preferences().getPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adMobViewMain).getVisibility());
    }

    /**
     * setLaunch(1) makes this start the second one, which shows the rate icon. Rate starts an
     * activity whose data is the store's details link for this app's package, stores the rated
     * flag and closes the dialog.
     */
    @Test
    public void rateIconOpensRateDialogWhoseRateOpensTheStore() {
        noticesSeen();
        preferences().setLaunch(1);
        MainActivity activity = launch().get();
        click(activity, R.id.main_rate_icon_button);
        RateDialog rate = find(activity, RateDialog.class);
        click(rate, R.id.rate_rate_button);
        assertEquals("market://details?id=com.tortafen.gamesfor.kids.unicorn.memory.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(preferences().isRated());
        assertNull(find(activity, RateDialog.class));
    }

    @Test
    public void rateOnAPhoneWithNoStoreAppStoresRatedAndCloses() {
        noticesSeen();
        preferences().setLaunch(1);
        MainActivity activity = launch().get();
        // checkActivities(true) makes startActivity throw when nothing can handle the intent, as
        // on a phone without a store app; the rated flag and the dismissal must still happen.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.main_rate_icon_button);
        click(find(activity, RateDialog.class), R.id.rate_rate_button);
        assertTrue(preferences().isRated());
        assertNull(find(activity, RateDialog.class));
    }

    /**
     * Closing the settings dialog discards its toggled boxes, so sound and timer keep their stored
     * true values. Toggling them again and pressing Save stores false for both and mutes the music
     * stream.
     */
    @Test
    public void settingsAreStoredOnSaveOnlyAndTheNextBoardFollowsThem() {
        noticesSeen();
        MainActivity activity = launch().get();
        click(activity, R.id.main_menu_icon_button);
        SettingsDialog settings = find(activity, SettingsDialog.class);
        click(settings, R.id.settings_sound_checkbox);
        click(settings, R.id.settings_timer_checkbox);
        click(settings, R.id.settings_dialog_close);
        assertNull(find(activity, SettingsDialog.class));
        assertTrue(preferences().isSoundOn());
        assertTrue(preferences().isTimeGame());

        click(activity, R.id.main_menu_icon_button);
        settings = find(activity, SettingsDialog.class);
        click(settings, R.id.settings_sound_checkbox);
        click(settings, R.id.settings_timer_checkbox);
        click(settings, R.id.settings_save_button);
        assertNull(find(activity, SettingsDialog.class));
        assertFalse(preferences().isSoundOn());
        assertFalse(preferences().isTimeGame());
        assertTrue(((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_MUSIC));

        // An easy board started after the save has its timer row gone. 300 seconds of idle, beyond
        // the easy clock budget of at most 120 seconds, bring no end dialog.
        click(activity, R.id.main_easy_button);
        PlayActivity game = play(shadowOf(activity).getNextStartedActivity()).get();
        assertEquals(View.GONE, game.findViewById(R.id.play_timer_root).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertNull(find(game, PlayDialog.class));
    }

    /**
     * A recreate keeps the launch count at 1, so a recreation is not counted as a start.
     */
    @Test
    public void recreationKeepsTheOpenDialogFlagsAndCountsNoNewLaunch() {
        noticesSeen();
        ActivityController<MainActivity> controller = launch();
        controller.recreate();
        Screens.idle();
        assertEquals(1, preferences().getLaunch());

        click(controller.get(), R.id.main_menu_icon_button);
        Bundle saved = new Bundle();
        // Saving into a Bundle and building a new controller from it drops the ViewModel store, so
        // MainFragmentViewModel must come back from its SavedStateHandle. The settings flag set by
        // the click above is true again, the dialog shows again, and still no new launch is
        // counted.
        controller.pause().saveInstanceState(saved).stop().destroy();
        MainActivity newProcess = Robolectric.buildActivity(MainActivity.class, controller.getIntent()).setup(saved).get();
        Screens.idle();
        assertEquals(1, preferences().getLaunch());
        assertTrue(mainState(newProcess).mIsSettingsDialogOpened);
        assertNotNull(find(newProcess, SettingsDialog.class));
    }

    /**
     * Returns the MainFragmentViewModel in MainFragment's ViewModelStore, creating one if the
     * store has none.
     */
    private static MainFragmentViewModel mainState(MainActivity activity) {
        return new ViewModelProvider(find(activity, MainFragment.class)).get(MainFragmentViewModel.class);
    }
}
