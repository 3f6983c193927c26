/*
 * Shows a short toast with the application context, so it holds no activity; a null context or a
 * null or empty message shows nothing.
 */
package com.synenex.youyu.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastView {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
