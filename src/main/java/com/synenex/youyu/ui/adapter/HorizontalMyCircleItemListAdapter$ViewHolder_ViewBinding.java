/*
 * Looks up the three view fields of the adapter's ViewHolder by id in the given item view and
 * assigns them, then clears them again on unbind. The constructor does all lookups at once, and
 * unbind may run only once per binding.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class HorizontalMyCircleItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalMyCircleItemListAdapter.ViewHolder target;

  public HorizontalMyCircleItemListAdapter$ViewHolder_ViewBinding(
      HorizontalMyCircleItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view is not of the given class; the
    // string names the field in that error.
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circleIv, "field 'circleIv'", ImageView.class);
    target.circlePersonCountTv = Utils.findRequiredViewAsType(source, R.id.circlePersonCountTv, "field 'circlePersonCountTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalMyCircleItemListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIv = null;
    target.circlePersonCountTv = null;
    target.nameTv = null;
  }
}
