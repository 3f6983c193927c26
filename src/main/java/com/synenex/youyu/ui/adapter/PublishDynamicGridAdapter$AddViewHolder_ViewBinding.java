/*
 * Binds the add button holder's layout and icon fields to views found by id in the item view.
 * unbind nulls both fields and the stored target. Because the target is nulled on the first
 * unbind, a second call throws IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class PublishDynamicGridAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private PublishDynamicGridAdapter.AddViewHolder target;

  public PublishDynamicGridAdapter$AddViewHolder_ViewBinding(
      PublishDynamicGridAdapter.AddViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an error that names the field string.
    target.addLLayout = Utils.findRequiredViewAsType(source, R.id.addLLayout, "field 'addLLayout'", LinearLayout.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.addIv, "field 'addIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishDynamicGridAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addLLayout = null;
    target.addIv = null;
  }
}
