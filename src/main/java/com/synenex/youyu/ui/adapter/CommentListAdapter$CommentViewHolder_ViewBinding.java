/*
 * Connects the seventeen views of one comment row to a CommentListAdapter.CommentViewHolder. The
 * constructor looks each one up by resource id in the inflated item and stores it in the holder's
 * matching field, and unbind releases them all. ButterKnife's Utils throws when a required id is
 * absent or its view does not match the field type. So a layout edit that removes or renames one
 * of these ids fails when the row is created, not later during binding.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class CommentListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  private CommentListAdapter.CommentViewHolder target;

  public CommentListAdapter$CommentViewHolder_ViewBinding(
      CommentListAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // The quoted field names only label the error message when a lookup fails.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.personTagTv = Utils.findRequiredViewAsType(source, R.id.personTagTv, "field 'personTagTv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.firstReplyTv = Utils.findRequiredViewAsType(source, R.id.firstReplyTv, "field 'firstReplyTv'", TextView.class);
    target.secondReplyTv = Utils.findRequiredViewAsType(source, R.id.secondReplyTv, "field 'secondReplyTv'", TextView.class);
    target.thirdReplyTv = Utils.findRequiredViewAsType(source, R.id.thirdReplyTv, "field 'thirdReplyTv'", TextView.class);
    target.allReplyTv = Utils.findRequiredViewAsType(source, R.id.allReplyTv, "field 'allReplyTv'", TextView.class);
    target.replyLLayout = Utils.findRequiredViewAsType(source, R.id.replyLLayout, "field 'replyLLayout'", LinearLayout.class);
    target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
    target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);
    target.totalReplyLLayout = Utils.findRequiredViewAsType(source, R.id.totalReplyLLayout, "field 'totalReplyLLayout'", LinearLayout.class);
    target.praiseLLayout = Utils.findRequiredViewAsType(source, R.id.praiseLLayout, "field 'praiseLLayout'", LinearLayout.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.praiseIv, "field 'praiseIv'", ImageView.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praiseTv, "field 'praiseTv'", TextView.class);
    // Typed as a plain View in the holder, so it is fetched without a cast check.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
  }

  @Override
  public void unbind() {
    CommentListAdapter.CommentViewHolder target = this.target;
    // A second unbind throws here before it touches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder reachable.
    this.target = null;

    target.avatarIv = null;
    target.moreIv = null;
    target.nickNameTv = null;
    target.personTagTv = null;
    target.commentContentTv = null;
    target.firstReplyTv = null;
    target.secondReplyTv = null;
    target.thirdReplyTv = null;
    target.allReplyTv = null;
    target.replyLLayout = null;
    target.timeAndIPAddressTv = null;
    target.totalReplyTv = null;
    target.totalReplyLLayout = null;
    target.praiseLLayout = null;
    target.praiseIv = null;
    target.praiseTv = null;
    target.dividerLineView = null;
  }
}
