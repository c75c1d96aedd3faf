package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for Firebase Analytics: logs and keeps each event name with its parameters.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    public final List<String> loggedNames = new ArrayList<>();

    public final List<Bundle> loggedParams = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    /**
     * Sends nothing to Firebase; it logs the event and keeps the very Bundle passed.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
        loggedNames.add(name);
        loggedParams.add(params);
    }
}
