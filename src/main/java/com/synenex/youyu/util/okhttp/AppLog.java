/*
 * Error logging under a default tag or a given one; String.valueOf turns a null message into
 * "null" before it reaches Log.e.
 */
package com.synenex.youyu.util.okhttp;

import android.util.Log;

/**
 * 日志
 */
public class AppLog {
    private static final String TAG = "youyu";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
