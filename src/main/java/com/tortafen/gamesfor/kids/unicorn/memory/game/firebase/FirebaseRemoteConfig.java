/*
 * Wraps the Firebase Remote Config client in a lazily created single instance. Construction
 * applies default settings, loads in-app defaults from an XML resource and starts an asynchronous
 * fetch. The fetch activates the values when it succeeds; until then, reads see the defaults.
 * isReklamyOn reads one boolean key and falls back to true if the read throws.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.firebase;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private com.google.firebase.remoteconfig.FirebaseRemoteConfig mFirebaseRemoteConfig;

    protected FirebaseRemoteConfig() {

        // A setup failure is only logged and can leave the client field null; isReklamyOn then
        // catches the resulting exception and returns true.
        try {
            mFirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            fetchReklamy();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    public static FirebaseRemoteConfig getInstance() {
        // Created on the first call and reused afterwards; this check is not synchronized.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }

        return instance;
    }

    public boolean isReklamyOn() {
        try {
            return mFirebaseRemoteConfig.getBoolean("memory_uni_reklamy");
        } catch (Exception e) {
            Log.e("error", "err: " + e.toString());
        }

        return true;
    }

    private void fetchReklamy() {
        // cache expiration in seconds
        long cacheExpiration = 60 * 80;
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Activation makes the fetched values visible to later getBoolean calls; a failed
                // fetch leaves the current values in place.
                mFirebaseRemoteConfig.activate();
            }
        });
    }

}
