/*
 * Fills the nine views that every user-dynamic row shares (avatar, name, time, overflow icon,
 * divider, and the reply and praise counts with their containers) and clears them again on unbind.
 * The bindings for the three row kinds extend it, call its constructor first and its unbind last,
 * so it is the common base of that chain.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class UserDynamicListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks a binding that was already released.
   */
  private UserDynamicListAdapter.ItemViewHolder target;

  public UserDynamicListAdapter$ItemViewHolder_ViewBinding(UserDynamicListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
    target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);
    target.totalReplyLLayout = Utils.findRequiredViewAsType(source, R.id.totalReplyLLayout, "field 'totalReplyLLayout'", LinearLayout.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praiseTv, "field 'praiseTv'", TextView.class);
    target.praiseCountLLayout = Utils.findRequiredViewAsType(source, R.id.praiseCountLLayout, "field 'praiseCountLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserDynamicListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // running a second time.
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;
    target.timeTv = null;
    target.moreIv = null;
    target.dividerLineView = null;
    target.totalReplyTv = null;
    target.totalReplyLLayout = null;
    target.praiseTv = null;
    target.praiseCountLLayout = null;
  }
}
