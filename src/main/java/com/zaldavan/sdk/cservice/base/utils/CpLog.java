/*
 * Writes warnings and errors under one fixed tag with no build-flag check, so they always reach
 * logcat.
 */
package com.zaldavan.sdk.cservice.base.utils;

import android.util.Log;

/**
 * 面向接入方的日志，始终输出
 */
public class CpLog {

    private static final String TAG = "CServiceSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
