/*
 * Schedules and posts a reminder notification that opens MainActivity. A BOOT_COMPLETED broadcast
 * arms a repeating daily RTC_WAKEUP alarm whose PendingIntent targets this same receiver with no
 * action, and that boot broadcast itself never posts. Every other broadcast, the alarm's included,
 * posts only when notifications are allowed and more than 865,800,000 ms have passed since the
 * time stored in Preferences, and it writes the new time first. initChannels runs before notify so
 * that the channel id used by the builder exists on API 26 and later.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;
import com.tortafen.gamesfor.kids.unicorn.memory.game.activity.MainActivity;
import com.tortafen.gamesfor.kids.unicorn.memory.game.utility.Preferences;

import java.util.Calendar;

public class NotificationBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive( Context context, Intent intent ) {


        // On boot, arm a daily alarm for 17:30 local time, today or, once that has passed,
        // tomorrow.
        if( intent != null && intent.getAction() != null && intent.getAction().equals( "android.intent.action.BOOT_COMPLETED" ) ) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis( System.currentTimeMillis() );
                calendar.set( Calendar.HOUR_OF_DAY, 17 );
                calendar.set( Calendar.MINUTE, 30 );
                // Seconds and milliseconds keep their current values, so a boot at 18:05:42 arms
                // 17:30:42 the next day.
                if( calendar.getTimeInMillis() < System.currentTimeMillis() ) calendar.add( Calendar.DAY_OF_YEAR, 1 );
                PendingIntent pendingIntent;
                // The explicit intent carries no action, so each alarm broadcast reaches the
                // no-action branch further down.
                Intent alarmIntent = new Intent( context, NotificationBroadcastReceiver.class );
                if( Build.VERSION.SDK_INT >= 23 ) {
                    // Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on each
                    // boot, and setRepeating with an equal PendingIntent replaces the earlier
                    // alarm instead of adding another; FLAG_IMMUTABLE exists only from API 23,
                    // hence the split.
                    pendingIntent = PendingIntent.getBroadcast( context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
                    AlarmManager manager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
                    manager.setRepeating( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent );
                } else {
                    pendingIntent = PendingIntent.getBroadcast( context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT );
                    AlarmManager manager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
                    manager.setRepeating( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent );
                }
            } catch( Exception e ) {
                // A scheduling failure is only logged; the method still goes on to the
                // notification checks.
                Log.e( "error", e.toString() );
            }
        }
        Preferences preferences = new Preferences( context );
        long lastTimeOpened = preferences.getLastTimeOpened();

        // With notifications disabled on API 33 and later, nothing is posted and the stored time
        // is left as it was, so the first allowed broadcast can still post.
        if( Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from( context ).areNotificationsEnabled() ) {
            return;
        }
        if( intent != null && intent.getAction() != null ) {
            // 865,800,000 ms is 10 days and 30 minutes, and Math.abs also counts a stored time in
            // the future by its distance. With on-time 17:30 alarms and a post on day 0, the day
            // 10 alarm is exactly 10 days later and fails, while the day 11 alarm passes.
            if( !intent.getAction().equals( "android.intent.action.BOOT_COMPLETED" ) && Math.abs( System.currentTimeMillis() - lastTimeOpened ) > 865800000L ) {
                // The time is saved before the notification is built, so if a later step throws,
                // the next attempt still waits the full interval.
                preferences.setLastTimeOpened( System.currentTimeMillis() );
                // Runs before each post; recreating an existing channel id leaves the user's
                // settings for that channel in place.
                initChannels( context );
                Bitmap bm = BitmapFactory.decodeResource( context.getResources(), R.drawable.ic_notifiation );
                Intent resultIntent = new Intent( context, MainActivity.class );

                TaskStackBuilder stackBuilder = TaskStackBuilder.create( context );
                // Adds MainActivity's declared parent activities beneath it, so Back from the
                // opened screen walks that chain.
                stackBuilder.addParentStack( MainActivity.class );
                stackBuilder.addNextIntent( resultIntent );

                PendingIntent resultPendingIntent;
                if( Build.VERSION.SDK_INT >= 23 ) {
                    resultPendingIntent = stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
                } else {
                    resultPendingIntent = stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT );
                }

                // The channel id must match the one initChannels creates; below API 26 the id is
                // ignored.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder( context, "default_channel_1" )
                        .setLargeIcon( bm )
                        .setSmallIcon( R.drawable.ic_notification_small )
                        .setContentTitle( context.getResources().getString( R.string.notification_title ) )
                        .setContentIntent( resultPendingIntent )
                        .setAutoCancel( true )
                        .setContentText( context.getResources().getString( R.string.notification_subtitle ) );
                NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
                // Fixed id 1 makes each post replace an earlier notification still showing, so
                // they do not stack.
                mNotifyMgr.notify( 1, mBuilder.build() );
            }
        } else {
            // no intent or no action
            if( Math.abs( System.currentTimeMillis() - lastTimeOpened ) > 865800000L ) {
                preferences.setLastTimeOpened( System.currentTimeMillis() );
                initChannels( context );
                Bitmap bm = BitmapFactory.decodeResource( context.getResources(), R.drawable.ic_notifiation );
                Intent resultIntent = new Intent( context, MainActivity.class );

                TaskStackBuilder stackBuilder = TaskStackBuilder.create( context );
                stackBuilder.addParentStack( MainActivity.class );
                stackBuilder.addNextIntent( resultIntent );

                PendingIntent resultPendingIntent;
                if( Build.VERSION.SDK_INT >= 23 ) {
                    resultPendingIntent = stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
                } else {
                    resultPendingIntent = stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT );
                }

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder( context, "default_channel_1" )
                        .setLargeIcon( bm )
                        .setSmallIcon( R.drawable.ic_notification_small )
                        .setContentTitle( context.getResources().getString( R.string.notification_title ) )
                        .setContentIntent( resultPendingIntent )
                        .setAutoCancel( true )
                        .setContentText( context.getResources().getString( R.string.notification_subtitle ) );
                NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
                mNotifyMgr.notify( 1, mBuilder.build() );
            }
        }
    }

    /**
     * Returns at once below API 26, where channels do not exist. Otherwise it registers
     * default_channel_1 with high importance, blue lights and vibration, and reuses the
     * notification title and subtitle strings as the channel name and description.
     */
    public void initChannels( Context context ) {
        if( Build.VERSION.SDK_INT < 26 ) {
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
            String name = context.getResources().getString( R.string.notification_title );
            String description = context.getResources().getString( R.string.notification_subtitle );
            NotificationChannel channel = new NotificationChannel( "default_channel_1", name, NotificationManager.IMPORTANCE_HIGH );
            channel.setDescription( description );

            channel.enableLights( true );
            channel.setLightColor( Color.BLUE );

            channel.enableVibration( true );
            notificationManager.createNotificationChannel( channel );

        } catch( Exception e ) {
            // Only a fixed message is logged and the exception text is dropped; the caller still
            // goes on to post.
            Log.e( "error", "error" );
        }
    }


}
