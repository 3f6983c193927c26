/*
 * Extends LabelsView so that the label children can take backgrounds cycled in order from a list.
 * It works on the children already present, so labels must be set first.
 */
package com.synenex.youyu.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.donkingliang.labels.LabelsView;

import java.util.List;

/**
 * 标签按顺序轮流用给定的背景
 */
public class MyLabelsView extends LabelsView {

    public MyLabelsView(Context context) {
        super(context);
    }

    public MyLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在setLabels之后调用：第i个标签用drawables[i % size]
     */
    public void setLabelBackgroundDrawable(List<Drawable> drawables) {
        if (drawables == null || drawables.isEmpty()) return;
        // Cycles by index; for example, 5 labels and 2 drawables give backgrounds 0, 1, 0, 1, 0.
        for (int i = 0; i < getChildCount(); i++) {
            Drawable drawable = drawables.get(i % drawables.size());
            // Each label gets its own mutated copy from the constant state, so state changes on
            // one label do not show on the others; a drawable without a constant state is shared
            // as is.
            Drawable.ConstantState state = drawable.getConstantState();
            getChildAt(i).setBackground(state != null ? state.newDrawable().mutate() : drawable);
        }
    }
}
