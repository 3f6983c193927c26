/*
 * Inflates a fixed layout and shows it as a full-width bottom popup anchored to the given view; it
 * holds no entity and attaches no click listeners in show.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synenex.youyu.R;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;

/**
 * 我的讨论
 */
public class MyDiscussPop implements View.OnClickListener {
    private Context context;
    private CommonPopupWindow commonPopupWindow;
    private View view;

    /**
     * Only the context is kept; nothing about the discussion itself is stored.
     */
    public MyDiscussPop(Context context) {
        this.context = context;
    }

    public void show(View anchor, float alpha) {
        view = anchor;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_my_discuss, null);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(anchor, alpha);
    }

    @Override
    public void onClick(View v) {
        // Only closes the window, and relies on show having created it first.
        commonPopupWindow.dismiss();
    }
}
