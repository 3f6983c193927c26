/*
 * Fills the two ImageView fields of a CircleSelectAdapter.ViewHolder from the item view when
 * constructed and clears them again in unbind. Each lookup goes by resource id and fails at once
 * if the layout lacks that view.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class CircleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleSelectAdapter.ViewHolder target;

  public CircleSelectAdapter$ViewHolder_ViewBinding(CircleSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.communityIv = Utils.findRequiredViewAsType(source, R.id.communityIv, "field 'communityIv'", ImageView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.delIv, "field 'delIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleSelectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityIv = null;
    target.delIv = null;
  }
}
