/*
 * Binds HorizontalItemListAdapter2.ViewHolder's communityIv and communityNameTv to views found by
 * id in the source view. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class HorizontalItemListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalItemListAdapter2.ViewHolder target;

  public HorizontalItemListAdapter2$ViewHolder_ViewBinding(HorizontalItemListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.communityIv = Utils.findRequiredViewAsType(source, R.id.communityIv, "field 'communityIv'", ImageView.class);
    target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.communityNameTv, "field 'communityNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalItemListAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently repeating the cleanup.
    this.target = null;

    target.communityIv = null;
    target.communityNameTv = null;
  }
}
