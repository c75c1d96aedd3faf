/*
 * Wraps one private SharedPreferences file, opened once per instance, for boolean reads and
 * writes.
 */
package com.zaldavan.sdk.cservice.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SpHelper {

    private final SharedPreferences sp;

    public SpHelper(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but getBoolean sees the new value at once.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
