/*
 * Binds HorizontalItemListAdapter.ViewHolder's itemLLayout, communityIv and communityNameTv to
 * views found by id in the source view, and nulls all three on unbind. Each findRequiredViewAsType
 * call names its field for the failure message. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class HorizontalItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalItemListAdapter.ViewHolder target;

  public HorizontalItemListAdapter$ViewHolder_ViewBinding(HorizontalItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemLLayout = Utils.findRequiredViewAsType(source, R.id.itemLLayout, "field 'itemLLayout'", LinearLayout.class);
    target.communityIv = Utils.findRequiredViewAsType(source, R.id.communityIv, "field 'communityIv'", ImageView.class);
    target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.communityNameTv, "field 'communityNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail the null check instead of nulling the
    // fields twice.
    this.target = null;

    target.itemLLayout = null;
    target.communityIv = null;
    target.communityNameTv = null;
  }
}
