/*
 * PopupWindow subclass that is created only through its Builder, which sets the content view,
 * size, outside-touch behaviour and an optional animation. The private constructor installs its
 * own dismiss hook, which restores the window alpha to 1 and then forwards to any listener a
 * caller sets, so dimming is undone on every dismiss. Both show methods display the popup first
 * and then dim the host activity.
 */
package com.synenex.youyu.model.richeditor.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：底部弹出或显示在控件上方，显示时把页面背景调暗到 alpha，关闭时恢复
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    private OnDismissListener dismissListener;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
        super.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Stores the listener instead of replacing the hook, so the alpha-restoring hook from the
        // constructor stays in place.
        dismissListener = onDismissListener;
    }

    /**
     * 从屏幕底部弹出
     */
    public void showBottom(View anchor, float alpha) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(alpha);
    }

    /**
     * 显示在控件正上方，水平居中
     */
    public void showUpView(View view, float alpha) {
        View content = getContentView();
        // Measures the content at its natural size so its width and height are known before it is
        // placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a view at x 100 and y 500 with a width of 200, and content measuring 80 by 50,
        // places the popup at x 160 and y 450.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + (view.getWidth() - content.getMeasuredWidth()) / 2,
                location[1] - content.getMeasuredHeight());
        setBackgroundAlpha(alpha);
    }

    private void setBackgroundAlpha(float alpha) {
        // Dimming needs an Activity window; with any other context the popup shows without
        // dimming.
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width, height;
        private boolean touchable;
        /**
         * -1 means no style was chosen, so create leaves the default animation in place.
         */
        private int animationStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow window = new CommonPopupWindow(context);
            window.setContentView(view);
            window.setWidth(width);
            window.setHeight(height);
            // 需要背景才能响应外部点击关闭
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(touchable);
            if (animationStyle != -1) window.setAnimationStyle(animationStyle);
            return window;
        }
    }
}
