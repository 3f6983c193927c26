/*
 * Gives every item space pixels of offset on its right and bottom, leaving left and top at zero;
 * this also leaves a gap after the last item in each direction.
 */
package com.synenex.youyu.ui.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每一项右边和下边留space像素的间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
