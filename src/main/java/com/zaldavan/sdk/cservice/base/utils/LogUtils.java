/*
 * Debug logging under the same tag as CpLog, but each call does nothing unless the build's
 * LOG_DEBUG flag is true.
 */
package com.zaldavan.sdk.cservice.base.utils;

import android.util.Log;

import com.zaldavan.sdk.BuildConfig;

/**
 * 内部调试日志，仅在 LOG_DEBUG 时输出
 */
public class LogUtils {

    private static final String TAG = "CServiceSdk";

    public static void i(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
