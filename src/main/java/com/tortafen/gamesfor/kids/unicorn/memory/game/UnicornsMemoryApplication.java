package com.tortafen.gamesfor.kids.unicorn.memory.game;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * The application; keeps its context for callers that have none of their own.
 */
public class UnicornsMemoryApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
