/*
 * Callback for a picture tap inside a list item: the item and picture positions, the tapped
 * target, all targets, and the ImageView.
 */
package com.synenex.youyu.ui.listener;

import android.widget.ImageView;

import java.util.List;

public interface OnItemPictureClickListener {

    void onItemPictureClick(int itemPosition, int itemPic, String target, List<String> targets, ImageView imageView);
}
