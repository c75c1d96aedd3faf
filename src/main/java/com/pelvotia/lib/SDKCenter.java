/*
 * Keeps one static registry of SDK instances and passes every activity callback on to them in
 * registration order. The default account and purchase SDKs each hold one slot that is swapped on
 * replacement, while analysis SDKs are appended both to the registry and to their own list. All
 * state is static, so the getInstance singleton only serves init. An SDK must be registered before
 * the lifecycle calls that should reach it.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有SDK：注册默认的账号、支付、数据分析SDK，并把生命周期转发给每个已注册的SDK
 */
public class SDKCenter {

    private static final String TAG = "SDKCenter";

    private static SDKCenter sInstance;

    /**
     * Every forwarding method walks this list, so its order is the order in which the SDKs see
     * each callback.
     */
    private static final List<ISDK> sSDKs = new ArrayList<>();

    private static final List<GameAnalysisSDK> sAnalysisSDKs = new ArrayList<>();

    private static AccountSDK sAccountSDK;

    private static PurchaseSDK sPurchaseSDK;

    private static boolean sIsPortrait;

    public static SDKCenter getInstance() {
        if (sInstance == null) {
            // Created on the first call; later calls return the same object.
            sInstance = new SDKCenter();
        }
        return sInstance;
    }

    public void init() {
        Log.d(TAG, "init, registered SDKs: " + sSDKs.size());
    }

    /**
     * 是否已注册该类名的SDK
     */
    public static boolean hasThisSDK(String className) {
        for (ISDK sdk : sSDKs) {
            // Compares the exact, fully qualified runtime class name, so a subclass does not match
            // the name of its parent.
            if (sdk.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void setDefaultAccountSDK(AccountSDK sdk) {
        // Removing the old default and appending the new one moves the account SDK to the end:
        // with account A and then purchase P registered, replacing A with B gives [P, B]. On the
        // first call the field is null and the remove finds nothing.
        sSDKs.remove(sAccountSDK);
        sAccountSDK = sdk;
        sSDKs.add(sdk);
    }

    public static void setDefaultPurchaseSDK(PurchaseSDK sdk) {
        sSDKs.remove(sPurchaseSDK);
        sPurchaseSDK = sdk;
        sSDKs.add(sdk);
    }

    public static void addGameAnalysisSDK(GameAnalysisSDK sdk) {
        // There is no duplicate check: adding the same instance twice puts it in both lists twice,
        // and it receives every callback twice.
        sAnalysisSDKs.add(sdk);
        sSDKs.add(sdk);
    }

    public static AccountSDK account() {
        return sAccountSDK;
    }

    public static PurchaseSDK purchase() {
        return sPurchaseSDK;
    }

    public static List<GameAnalysisSDK> analysis() {
        // Returns the internal list itself; adding to it does not register lifecycle forwarding,
        // which only walks sSDKs.
        return sAnalysisSDKs;
    }

    public static void setIsPortrait(boolean isPortrait) {
        sIsPortrait = isPortrait;
    }

    public static void onCreate(Bundle savedInstanceState, Activity act) {
        // Hooks must not register or replace SDKs during this loop, because changing sSDKs while
        // it is iterated throws ConcurrentModificationException.
        for (ISDK sdk : sSDKs) {
            sdk.onCreate(savedInstanceState, act);
        }
    }

    public static void onDestroy(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onDestroy(act);
        }
    }

    public static void onResume(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onResume(act);
        }
    }

    public static void onPause(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onPause(act);
        }
    }

    public static void onStart(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onStart(act);
        }
    }

    public static void onReStart(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onReStart(act);
        }
    }

    public static void onStop(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onStop(act);
        }
    }

    public static void finish(Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.finish(act);
        }
    }

    public static void onNewIntent(Intent intent) {
        for (ISDK sdk : sSDKs) {
            sdk.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onActivityResult(requestCode, resultCode, data, act);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus, Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onWindowFocusChanged(hasFocus, act);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig, Activity act) {
        for (ISDK sdk : sSDKs) {
            sdk.onConfigurationChanged(newConfig, act);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity act) {
        // Every registered SDK receives every result, whatever its request code.
        for (ISDK sdk : sSDKs) {
            sdk.onRequestPermissionsResult(requestCode, permissions, grantResults, act);
        }
    }
}
