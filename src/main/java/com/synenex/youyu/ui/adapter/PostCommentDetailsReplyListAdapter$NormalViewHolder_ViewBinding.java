/*
 * Fills the view fields of a reply row holder from its inflated root and empties them again on
 * unbind. The constructor looks up every id in one pass with ButterKnife's required lookups. These
 * throw when an id is absent from the layout or its view has another type, so the layout and the
 * holder's fields must stay in step. unbind may run once, and the cleared target marks the binding
 * as spent.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class PostCommentDetailsReplyListAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null once unbind has run, which is how a second unbind is
   * detected.
   */
  private PostCommentDetailsReplyListAdapter.NormalViewHolder target;

  public PostCommentDetailsReplyListAdapter$NormalViewHolder_ViewBinding(
      PostCommentDetailsReplyListAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.replyFlagIv = Utils.findRequiredViewAsType(source, R.id.replyFlagIv, "field 'replyFlagIv'", ImageView.class);
    target.himNameTv = Utils.findRequiredViewAsType(source, R.id.himNameTv, "field 'himNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
    target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);
    target.totalReplyLLayout = Utils.findRequiredViewAsType(source, R.id.totalReplyLLayout, "field 'totalReplyLLayout'", LinearLayout.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.praiseIv, "field 'praiseIv'", ImageView.class);
    target.replyPraiseTv = Utils.findRequiredViewAsType(source, R.id.replyPraiseTv, "field 'replyPraiseTv'", TextView.class);
    target.replyPraiseCountLLayout = Utils.findRequiredViewAsType(source, R.id.replyPraiseCountLLayout, "field 'replyPraiseCountLLayout'", LinearLayout.class);
    // dividerLineView is a plain View field, so this lookup takes no type argument and does no
    // cast.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
  }

  @Override
  public void unbind() {
    PostCommentDetailsReplyListAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; from here any further unbind call hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here, so a field added there must also be added
    // to this list.
    target.avatarIv = null;
    target.moreIv = null;
    target.nickNameTv = null;
    target.replyFlagIv = null;
    target.himNameTv = null;
    target.contentTv = null;
    target.timeAndIPAddressTv = null;
    target.totalReplyTv = null;
    target.totalReplyLLayout = null;
    target.praiseIv = null;
    target.replyPraiseTv = null;
    target.replyPraiseCountLLayout = null;
    target.dividerLineView = null;
  }
}
