/*
 * Fills and clears the header views shared by every comment row: avatar, more icon, reply button,
 * nickname, time and divider. Each row-specific binding calls this constructor first and calls
 * this unbind last. That makes these six ids required in every row layout whose holder extends
 * ItemViewHolder.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

/**
 * Root of the binding chain; implements Unbinder, so callers can release any row binding through
 * this one method.
 */
public class MyCommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyCommentListAdapter.ItemViewHolder target;

  public MyCommentListAdapter$ItemViewHolder_ViewBinding(MyCommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    // Bound as a TextView, which matches the field's declared type in ItemViewHolder.
    target.replayIv = Utils.findRequiredViewAsType(source, R.id.replayIv, "field 'replayIv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // Untyped lookup: any View with this id is accepted, because the adapter only toggles its
    // visibility and stores it as a tag.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling fields makes any later unbind hit the check above and
    // throw, rather than touching the holder again.
    this.target = null;

    target.avatarIv = null;
    target.moreIv = null;
    target.replayIv = null;
    target.nickNameTv = null;
    target.timeTv = null;
    target.dividerLineView = null;
  }
}
