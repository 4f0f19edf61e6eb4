/*
 * Stores the app's settings and counters in one SharedPreferences file, one key per value, through
 * pairs of getters and setters. Each setter opens an editor, puts one key and calls apply, so
 * readers in this process see the value at once while the disk write finishes in the background. A
 * missing key reads as a fixed default: true for sound and timer, false for the other flags, and 0
 * for every int and for the last-opened time. An instance holds only the SharedPreferences handle,
 * and instances over the same file in one process see the same values.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.gamesfor.kids.unicorn.memory.game.UnicornsMemoryApplication;

public class Preferences {


    /**
     * Epoch-millisecond time of the last posted notification; the notification receiver writes the
     * current time here just before it posts.
     */
    private static final String LAST_TIME_OPENED = "LAST_TIME_OPENED";

    /**
     * Marker values for callers; the getters below use their own defaults (true, false or 0)
     * instead of these.
     */
    public static final String NULL_STRING = null;

    public static final long NULL_LONG = -1;
    public static final int NULL_INT = -1;
    public static final double NULL_DOUBLE = -1.0;

    private static final String SHARED_IS_PREMIUM = "SHARED_IS_PREMIUM";
    /**
     * Holds the int count passed to setRemoveAds and read back by getRemoveAds.
     */
    private static final String PREFERENCES_REMOVE_AD_CLICKED = "PREFERENCES_REMOVE_AD_CLICKED";
    private static final String PREFERENCES_SOUND_ON = "PREFERENCES_SOUND_ON";
    private static final String PREFERENCES_TIMER_ON = "PREFERENCES_TIMER_ON";
    private static final String PREFERENCES_NUMBER_LAUNCHED = "PREFERENCES_NUMBER_LAUNCHED";
    /**
     * The key strings, spelling included, are what is stored on disk; changing one makes earlier
     * saved values unreachable, and they then read as defaults.
     */
    private static final String PREFERENCES_WAS_COMENTED = "PREFERENCES_WAS_COMENTED";

    private static final String PREFERENCES_HIGHSCORE_EASY = "PREFERENCES_HIGHSCORE_EASY";
    private static final String PREFERENCES_HIGHSCORE_MEDIUM = "PREFERENCES_HIGHSCORE_MEDIUM";
    private static final String PREFERENCES_HIGHSCORE_HARD = "PREFERENCES_HIGHSCORE_HARD";
    private static final String PREFERENCES_PRIVACY = "PREFERENCES_PRIVACY";
    private static final String PREFERENCES_NOTIFICATION_DIALOG = "PREFERENCES_NOTIFICATION_DIALOG";

    private static final String PREFERENCES_NO_AFS = "PREFERENCES_NO_AFS";

    private static final String PREFERENCES_GAME_RETURNED = "PREFERENCES_GAME_RETURNED";

    private SharedPreferences mSharedPreferences;

    public Preferences( Context context ) {


        // A null context falls back to the one from UnicornsMemoryApplication.getContext, so
        // callers without a Context can still construct this.
        context = (context == null) ? UnicornsMemoryApplication.getContext() : context;
        // The package name plus _preferences, opened privately, is the same file
        // PreferenceManager's default preferences use, so values are shared with code that reads
        // those.
        mSharedPreferences = context.getSharedPreferences( context.getPackageName() + "_preferences", Context.MODE_PRIVATE );

    }

    /**
     * Removes every key, so each getter returns its default afterwards; the last-opened time going
     * back to 0 lets the next notification check pass.
     */
    public void clearPreferences() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public void setSoundOn( boolean isSoundOn ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean( PREFERENCES_SOUND_ON, isSoundOn );
        editor.apply();
    }

    public boolean isSoundOn() {
        return mSharedPreferences.getBoolean( PREFERENCES_SOUND_ON, true );
    }

    public void setTimeGame( boolean isTimeGame ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean( PREFERENCES_TIMER_ON, isTimeGame );
        editor.apply();
    }

    public boolean isTimeGame() {
        return mSharedPreferences.getBoolean( PREFERENCES_TIMER_ON, true );
    }

    public void setLaunch( int launchNumber ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt( PREFERENCES_NUMBER_LAUNCHED, launchNumber );
        editor.apply();
    }

    public int getLaunch() {
        // The launch count is whatever the caller last passed; nothing here increments it.
        return mSharedPreferences.getInt( PREFERENCES_NUMBER_LAUNCHED, 0 );
    }

    public void setRated( boolean isRated ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean( PREFERENCES_WAS_COMENTED, isRated );
        editor.apply();
    }

    public boolean isRated() {
        return mSharedPreferences.getBoolean( PREFERENCES_WAS_COMENTED, false );
    }

    public boolean getPremium() {
        return mSharedPreferences.getBoolean( SHARED_IS_PREMIUM, false );
    }

    public void setPremium( boolean isPremium ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean( SHARED_IS_PREMIUM, isPremium );
        editor.apply();
    }

    /**
     * Writes the value unconditionally, like the medium and hard setters. Comparing against the
     * current high score is left to the caller, so a lower value replaces a higher one.
     */
    public void setHighscoreEasy( int cost ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt( PREFERENCES_HIGHSCORE_EASY, cost );
        editor.apply();
    }

    public int getHighscoreEasy() {
        return mSharedPreferences.getInt( PREFERENCES_HIGHSCORE_EASY, 0 );
    }

    public void setHighscoreMedium( int cost ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt( PREFERENCES_HIGHSCORE_MEDIUM, cost );
        editor.apply();
    }

    public int getHighscoreMedium() {
        return mSharedPreferences.getInt( PREFERENCES_HIGHSCORE_MEDIUM, 0 );
    }

    public void setHighscoreHard( int cost ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt( PREFERENCES_HIGHSCORE_HARD, cost );
        editor.apply();
    }
    public int getHighscoreHard() {
        return mSharedPreferences.getInt( PREFERENCES_HIGHSCORE_HARD, 0 );
    }

    public void setRemoveAds( int closeCounter ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt( PREFERENCES_REMOVE_AD_CLICKED, closeCounter );
        editor.apply();
    }

    public int getRemoveAds() {
        return mSharedPreferences.getInt( PREFERENCES_REMOVE_AD_CLICKED, 0 );
    }

    public void setLastTimeOpened( long time ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong( LAST_TIME_OPENED, time );
        editor.apply();
    }

    public long getLastTimeOpened() {
        // A missing key reads as 0, so on first use the current time minus 0 is far above the
        // receiver's threshold and the first eligible broadcast posts.
        return mSharedPreferences.getLong( LAST_TIME_OPENED, 0 );
    }

    public boolean isPrivacy() {
        return mSharedPreferences.getBoolean( PREFERENCES_PRIVACY, false );
    }

    public void setPrivacy( boolean isPrivacy ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean( PREFERENCES_PRIVACY, isPrivacy );
        editor.apply();
    }

    /**
     * The getter and setter share the PREFERENCES_NO_AFS key; the setter's parameter is named
     * isPrivacy but it stores this flag.
     */
    public boolean isShowAfs() {
        return mSharedPreferences.getBoolean( PREFERENCES_NO_AFS, false );
    }

    public void setShowAfs( boolean isPrivacy ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean( PREFERENCES_NO_AFS, isPrivacy );
        editor.apply();
    }

    public boolean isNotificationDialog() { return mSharedPreferences.getBoolean(PREFERENCES_NOTIFICATION_DIALOG, false); }

    public void setNotificationDialog(boolean isDialogPrompted) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREFERENCES_NOTIFICATION_DIALOG, isDialogPrompted);
        editor.apply();
    }

    public void setGameReturned( int gameReturned ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt( PREFERENCES_GAME_RETURNED, gameReturned );
        editor.apply();
    }

    public int getGameReturned() {
        return mSharedPreferences.getInt( PREFERENCES_GAME_RETURNED, 0 );
    }


}
