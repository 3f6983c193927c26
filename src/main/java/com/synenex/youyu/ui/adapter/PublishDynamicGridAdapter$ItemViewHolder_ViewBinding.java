/*
 * Stores the cover image view of an image cell, found by id, in the holder. unbind nulls the field
 * and the target, and throws if called again after that.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class PublishDynamicGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PublishDynamicGridAdapter.ItemViewHolder target;

  public PublishDynamicGridAdapter$ItemViewHolder_ViewBinding(
      PublishDynamicGridAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishDynamicGridAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
  }
}
