/*
 * Base for every SDK: a main-looper Handler carrying two string maps and no-op lifecycle hooks.
 * The game writes parameters into the other-info map, and the SDK stores results in the sync-param
 * map for the game to read. SDKCenter calls the hooks on each registered instance in turn. Both
 * getters turn an absent key into an empty string.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * 所有SDK的基类。Handler绑定主线程，sendMessage投递的消息在主线程处理。
 * 游戏通过setOtherInfo填参数，通过getSyncParam读取SDK的结果。
 */
public class ISDK extends Handler {

    /**
     * 游戏中接收SDK通知的GameObject名
     */
    public static final String UNITY_GAME_OBJECT = "SDKCenter";

    protected HashMap<String, String> mOtherInfo = new HashMap<>();

    private final HashMap<String, String> mSyncParams = new HashMap<>();

    public ISDK() {
        // Passing the main looper explicitly means the constructor works on any thread, even one
        // that has no looper of its own.
        super(Looper.getMainLooper());
    }

    public void setOtherInfo(String key, String value) {
        mOtherInfo.put(key, value);
    }

    /**
     * A key the game never set reads as "".
     */
    public String getOtherInfo(String key) {
        String value = mOtherInfo.get(key);
        // A key stored with a null value also reads as "", so callers cannot tell it from a key
        // that was never set.
        return value == null ? "" : value;
    }

    public void setSyncParam(String key, String value) {
        mSyncParams.put(key, value);
    }

    public String getSyncParam(String key) {
        String value = mSyncParams.get(key);
        return value == null ? "" : value;
    }

    public Activity getGameActivity() {
        return LibMain.getsGameActivity();
    }

    // 生命周期回调，子类按需重写
    public void onCreate(Bundle savedInstanceState, Activity act) {
    }

    public void onDestroy(Activity act) {
    }

    public void onResume(Activity act) {
    }

    public void onPause(Activity act) {
    }

    public void onStart(Activity act) {
    }

    public void onReStart(Activity act) {
    }

    public void onStop(Activity act) {
    }

    public void finish(Activity act) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
    }

    public void onWindowFocusChanged(boolean hasFocus, Activity act) {
    }

    public void onConfigurationChanged(Configuration newConfig, Activity act) {
    }

    /**
     * Every registered SDK receives every permission result, so an override must check requestCode
     * itself.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity act) {
    }
}
