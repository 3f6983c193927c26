/*
 * Connects a CommentPostHolder to the views of the post-comment row and releases them. Header
 * fields come from the parent binding, which runs first on the same root view. This class then
 * adds the comment text, the post cover, the author line, the post title and the clickable info
 * block. unbind clears those five fields before delegating to the parent. After that the target
 * reference is gone, and a repeat call throws.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyCommentListAdapter$CommentPostHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Cleared in unbind; acts as the "still bound" flag.
   */
  private MyCommentListAdapter.CommentPostHolder target;

  public MyCommentListAdapter$CommentPostHolder_ViewBinding(MyCommentListAdapter.CommentPostHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    // Each lookup throws if the id is missing from the inflated layout, so the post-comment row
    // layout must contain every id bound here.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // Any ViewGroup subtype with this id is accepted.
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.CommentPostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContentTv = null;
    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;
    target.infoRLayout = null;

    super.unbind();
  }
}
