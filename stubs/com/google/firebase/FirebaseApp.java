// Stand-in for Firebase's FirebaseApp: holds the application context that the app hands it at
// start, for the Remote Config stand-in.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sInstance;
    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        sInstance = new FirebaseApp(context.getApplicationContext());
        return sInstance;
    }

    public static FirebaseApp getInstance() {
        if (sInstance == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
