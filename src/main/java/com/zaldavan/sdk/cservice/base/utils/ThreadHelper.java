/*
 * Two dispatch points: a Handler bound to the main looper, and one single-thread executor whose
 * thread is named "cservice-work".
 */
package com.zaldavan.sdk.cservice.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Created once per process; all BusinessRequest calls share this thread, so a slow request
     * delays every later one.
     */
    private static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "cservice-work"));

    // 投递到主线程执行
    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    // 在同一个工作线程按投递顺序执行
    public static void runOnWorkThread(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
