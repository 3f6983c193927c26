/*
 * Sets item offsets in pixels. Only the item at adapter position 0 gets headSpace on its left;
 * every item gets space on its right and topSpace above it.
 */
package com.synenex.youyu.ui.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 第一项左边留headSpace，每一项右边留space、上边留topSpace
 */
public class HaveHeadSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int headSpace;
    private final int space;
    private final int topSpace;

    public HaveHeadSpacesItemDecoration(int headSpace, int space, int topSpace) {
        this.headSpace = headSpace;
        this.space = space;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position, such as one being removed, gets no left offset.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? headSpace : 0;
        outRect.right = space;
        outRect.top = topSpace;
    }
}
