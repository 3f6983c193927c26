/*
 * Binds the avatar and delete icon of one selected-community row to its holder, and clears them in
 * unbind(), which may run only once.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

/**
 * Holds the target until unbind(). A null target marks the binding as already cleared.
 */
public class CommunitySelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunitySelectAdapter.ViewHolder target;

  public CommunitySelectAdapter$ViewHolder_ViewBinding(CommunitySelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.communityIv = Utils.findRequiredViewAsType(source, R.id.communityIv, "field 'communityIv'", ImageView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.delIv, "field 'delIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunitySelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, so a repeated unbind() throws.
    this.target = null;

    target.communityIv = null;
    target.delIv = null;
  }
}
