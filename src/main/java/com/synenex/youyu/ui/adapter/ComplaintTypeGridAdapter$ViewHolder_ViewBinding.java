/*
 * Binds the single type-name text view of a complaint type cell to its holder, and clears it again
 * in unbind().
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

/**
 * ButterKnife drives this class. The constructor runs when the holder calls ButterKnife.bind, and
 * unbind() runs when the Unbinder is released.
 */
public class ComplaintTypeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintTypeGridAdapter.ViewHolder target;

  public ComplaintTypeGridAdapter$ViewHolder_ViewBinding(
      ComplaintTypeGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeNameTv, "field 'typeNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintTypeGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() fail with IllegalStateException.
    this.target = null;

    target.typeNameTv = null;
  }
}
