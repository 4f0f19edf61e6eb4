/*
 * Sends broadcasts to NotificationBroadcastReceiver through the application and checks, with
 * Robolectric's alarm and notification shadows, what it schedules, posts and stores in
 * Preferences. A boot broadcast posts nothing and arms a daily alarm at 17:30. A direct broadcast
 * posts the reminder when the last-opened time is eleven days back, but not at ten, and then
 * stores the current time. With notifications turned off it neither posts nor records.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Preferences preferences = new Preferences(app);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void send(Intent intent) {
        // The broadcast is delivered on the main looper, so idle runs the receiver before the
        // checks.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void alarm() {
        // An explicit broadcast to the receiver class with no action, unlike the boot case.
        send(new Intent(app, NotificationBroadcastReceiver.class));
    }

    @Test
    public void bootArmsTheDailyAlarmWhichPostsTheReminder() throws Exception {
        // An implicit boot intent, which reaches the receiver only through its manifest
        // registration.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, notifications.getAllNotifications().size());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar reads the trigger time in the default time zone, so 17:30 is local time.
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Fires the alarm's PendingIntent as the system would at the trigger time; nothing here
        // sets a last-opened time beforehand.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = notifications.getAllNotifications().get(0);
        assertEquals("default_channel_1", reminder.getChannelId());
        assertEquals("Unicorns miss you", reminder.extras.getString(Notification.EXTRA_TITLE));
        // Of the intents saved in the content PendingIntent, the last one is expected to open
        // MainActivity.
        Intent[] opens = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void aReminderWaitsMoreThanTenDaysAfterTheLast() {
        long tenDaysAgo = System.currentTimeMillis() - 10 * DAY;
        preferences.setLastTimeOpened(tenDaysAgo);
        alarm();
        assertEquals(0, notifications.getAllNotifications().size());
        // When nothing is posted, the stored time stays exactly as it was.
        assertEquals(tenDaysAgo, preferences.getLastTimeOpened());

        preferences.setLastTimeOpened(System.currentTimeMillis() - 11 * DAY);
        alarm();
        assertEquals(1, notifications.getAllNotifications().size());
        // Posting resets the stored time to about now, so it is less than a day old.
        assertTrue(System.currentTimeMillis() - preferences.getLastTimeOpened() < DAY);
    }

    @Test
    public void bootNeverPostsEvenWhenTheWindowHasPassed() {
        // Zero is the epoch, far past any ten-day window, yet boot still posts nothing.
        preferences.setLastTimeOpened(0);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, notifications.getAllNotifications().size());
        assertEquals(0, preferences.getLastTimeOpened());
    }

    @Test
    public void nothingIsPostedOrRecordedWhileNotificationsAreOff() {
        notifications.setNotificationsEnabled(false);
        alarm();
        assertEquals(0, notifications.getAllNotifications().size());
        // With nothing set in Preferences the value is 0, and it stays 0 because nothing was
        // recorded.
        assertEquals(0, preferences.getLastTimeOpened());
    }
}
