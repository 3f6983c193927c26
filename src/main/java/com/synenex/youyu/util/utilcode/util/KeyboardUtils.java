/*
 * Works out the soft keyboard height on every global layout of the activity's decor view as the
 * gap between the view's bottom and the visible window frame. The listener is told only when that
 * height changes, and it stays attached to the view tree.
 */
package com.synenex.youyu.util.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘工具
 */
public final class KeyboardUtils {

    /**
     * 监听软键盘高度变化：弹出时为键盘高度，收起时为0
     */
    public static void registerSoftInputChangedListener(Context context, final OnSoftInputChangedListener listener) {
        // The context must be an Activity, or this cast throws ClassCastException.
        final View decorView = ((Activity) context).getWindow().getDecorView();
        // 小于这个高度算作导航栏等，不算键盘
        final int threshold = (int) (100 * context.getResources().getDisplayMetrics().density);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so nothing is reported until the keyboard first opens, and repeated
            // layouts at the same height are ignored.
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getBottom() - rect.bottom;
                // Example: at density 3 the threshold is 300px, so a 120px gap left by a
                // navigation bar counts as 0.
                if (height < threshold) height = 0;
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
