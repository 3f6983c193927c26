/*
 * Sets each view field of a UserListAdapter.ViewHolder to the child view with the matching id
 * inside the row, and clears those fields on unbind. All nine lookups run in the constructor, so a
 * row layout that lacks any id fails when the holder is built, not on first use. The stored target
 * also marks whether the bindings are still live.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class UserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the field when the id is absent or
   * the view has another class.
   */
  public UserListAdapter$ViewHolder_ViewBinding(UserListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userDescTv = Utils.findRequiredViewAsType(source, R.id.userDescTv, "field 'userDescTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.attentionLLayout = Utils.findRequiredViewAsType(source, R.id.attentionLLayout, "field 'attentionLLayout'", LinearLayout.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
    target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
    target.eachAttentionedIv = Utils.findRequiredViewAsType(source, R.id.eachAttentionedIv, "field 'eachAttentionedIv'", ImageView.class);
    // dividingLineView is typed as a plain View, so only its presence is checked, not its class.
    target.dividingLineView = Utils.findRequiredView(source, R.id.dividingLineView, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    UserListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the null check above
    // instead of running twice.
    this.target = null;

    target.avatarIv = null;
    target.userNameTv = null;
    target.userDescTv = null;
    target.moreIv = null;
    target.attentionLLayout = null;
    target.attentionIv = null;
    target.attentionedIv = null;
    target.eachAttentionedIv = null;
    target.dividingLineView = null;
  }
}
