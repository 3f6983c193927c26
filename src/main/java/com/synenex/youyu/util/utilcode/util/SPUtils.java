/*
 * Wraps one private SharedPreferences file per name, with typed reads and writes of boolean flags.
 */
package com.synenex.youyu.util.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.synenex.youyu.MyApplication;

/**
 * SharedPreferences 工具
 */
public final class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        // Each call makes a new wrapper, but Android returns the same SharedPreferences object for
        // the same name.
        return new SPUtils(name);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the value.
        sp.edit().putBoolean(key, value).apply();
    }
}
