package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the AppsFlyer SDK: logs and keeps each in-app event name with its values.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    public final List<String> loggedNames = new ArrayList<>();

    public final List<Map<String, Object>> loggedValues = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    /**
     * Sends nothing to AppsFlyer here; it only logs the event and keeps a copy of its values.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", eventName + " " + eventValues);
        loggedNames.add(eventName);
        loggedValues.add(new HashMap<>(eventValues));
    }
}
