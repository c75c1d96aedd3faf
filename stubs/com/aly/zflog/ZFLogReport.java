package com.aly.zflog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the ALY purchase log-report SDK: logs and keeps each reported purchase JSON.
 */
public class ZFLogReport {

    public static final List<String> reportedPurchases = new ArrayList<>();

    public static void logReportWithServerAndExtraMap(String userId, String server, String purchaseJson, String signature, Map<String, String> extra) {
        Log.i("ZFLogReport", userId + " " + server + " " + purchaseJson + " " + extra);
        reportedPurchases.add(purchaseJson);
    }
}
