/*
 * Static entry point that stores the game Activity and forwards Android lifecycle callbacks to
 * SDKCenter. Either init or initForUnity must run first: it sets up the Device and SDKCenter
 * singletons and sets sIsInit. Destroy, resume, pause, start, restart, stop, new intent and
 * activity result callbacks are dropped until sIsInit is set. Create, finish, focus, configuration
 * and permission callbacks are forwarded whether or not init has run.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 封装游戏Activity的初始化和生命周期方法，转发给SDKCenter
 */
public class LibMain {
    /**
     * Set by either init method and never cleared in this class; it stops setup from repeating and
     * gates most lifecycle forwarding.
     */
    private static boolean sIsInit;

    private static Activity sGameActivity;

    private static boolean         sIsForUnity;
    private static Bundle          sSavedInstanceState;

    public static void init(final Bundle savedInstanceState, Activity act) {
        // Stored before the init check, so a repeat call with a new Activity still replaces the
        // reference while setup is skipped.
        sGameActivity = act;

        if (sIsInit) {
            return;
        }

        // 设备信息初始化
        Device.getInstance().init();
        // SDK初始化
        SDKCenter.getInstance().init();


        sIsInit = true;
    }

    public static void initForUnity(final Bundle savedInstanceState, Activity act) {
        sGameActivity = act;
        // Only this entry point stores the Bundle, so after plain init the getter returns null.
        sSavedInstanceState = savedInstanceState;
        if (sIsInit) {
            return;
        }

        // Marks Unity mode, then initialises SDKCenter before Device, the reverse of init's order.
        sIsForUnity = true;
        // SDK初始化
        SDKCenter.getInstance().init();
        // 设备信息初始化
        Device.getInstance().init();
        sIsInit = true;
    }

    public static Activity getsGameActivity() {
        return sGameActivity;
    }

    public static Bundle getsSavedInstanceState() {
        return sSavedInstanceState;
    }

    /**
     * Forwarded even before init, unlike the guarded callbacks below.
     */
    public static void onCreate(final Bundle savedInstanceState, Activity act) {
        SDKCenter.onCreate(savedInstanceState, act);
    }

    public static void onDestroy(Activity act) {

        // A callback that arrives before init is dropped rather than forwarded.
        if (!sIsInit) {
            return;
        }
        SDKCenter.onDestroy(act);
    }

    public static void onResume(Activity act) {
        if (!sIsInit) {
            return;
        }

        SDKCenter.onResume(act);
    }

    public static void onPause(Activity act) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onPause(act);
    }

    public static void onStart(Activity act) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onStart(act);
    }

    public static void onRestart(Activity act) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onReStart(act);
    }

    public static void onStop(Activity act) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onStop(act);
    }

    /**
     * Forwarded without checking sIsInit.
     */
    public static void finish(Activity act) {
        SDKCenter.finish(act);
    }


    public static void onNewIntent(Intent intent) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onActivityResult(requestCode, resultCode, data, act);
    }

    /**
     * This method and the two after it forward without checking sIsInit.
     */
    public static void onWindowFocusChanged(boolean hasFocus, Activity act) {
        SDKCenter.onWindowFocusChanged(hasFocus, act);
    }

    public static void onConfigurationChanged(Configuration newConfig, Activity act) {
        SDKCenter.onConfigurationChanged(newConfig, act);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity act) {
        SDKCenter.onRequestPermissionsResult(requestCode, permissions, grantResults, act);
    }
}
