package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * STAND-IN for Firebase Crashlytics: logs and keeps the user id.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    /**
     * Only logs and stores the id; nothing reaches Crashlytics.
     */
    public void setUserId(String id) {
        Log.i("FirebaseCrashlytics", "setUserId " + id);
        userId = id;
    }
}
