package com.aly.sdk;

import android.util.Log;

import com.aly.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.aas.sdk.account.AASdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the ALY analytics SDK: logs and keeps each event name with its parameters.
 */
public class ALYAnalysis {

    public static final List<String> loggedNames = new ArrayList<>();

    public static final List<Map<String, Object>> loggedParams = new ArrayList<>();

    public static void log(String name) {
        log(name, new HashMap<String, Object>());
    }

    public static void log(String name, Map<String, Object> params) {
        Log.i("ALYAnalysis", name + " " + params);
        loggedNames.add(name);
        loggedParams.add(new HashMap<>(params));
    }

    /** The analytics user id: the same id as the logged-in account, made once per process. */
    public static String getUserId() {
        return AASdk.getLoginedGGid();
    }

    /** The stand-in knows no pay-user layer. */
    public static void getPayUserLayerData(PayUserLayerDataListener listener) {
        listener.onFail("no pay user layer data");
    }
}
