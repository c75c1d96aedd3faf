package com.zaldavan.sdk.cservice.base.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // 投递到主线程执行
    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    // 在新的工作线程执行
    public static void runOnWorkThread(Runnable runnable) {
        new Thread(runnable, "cservice-work").start();
    }
}
