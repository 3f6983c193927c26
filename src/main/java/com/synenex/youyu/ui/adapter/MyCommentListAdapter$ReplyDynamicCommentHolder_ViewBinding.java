/*
 * Connects a ReplyDynamicCommentHolder to the views of the reply-to-dynamic row. The parent
 * binding fills the header first. Then four fields are bound: the reply text, the quoted comment
 * text, the dynamic text and the image grid. unbind clears those four, then the header via the
 * parent. The cleared target makes a second unbind throw.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.yds.library.MultiImageView;
import com.synenex.youyu.R;

public class MyCommentListAdapter$ReplyDynamicCommentHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Null once unbound; guards against double release.
   */
  private MyCommentListAdapter.ReplyDynamicCommentHolder target;

  public MyCommentListAdapter$ReplyDynamicCommentHolder_ViewBinding(MyCommentListAdapter.ReplyDynamicCommentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The reply text and the quoted comment text are separate views; the adapter builds a coloured
    // mention span for each.
    target.replyContentTv = Utils.findRequiredViewAsType(source, R.id.replyContentTv, "field 'replyContentTv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.dynamicContentTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentTv, "field 'dynamicContentTv'", TextView.class);
    // Must be a MultiImageView, since the adapter feeds it image data, a loader and a click
    // listener.
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.ReplyDynamicCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyContentTv = null;
    target.commentContentTv = null;
    target.dynamicContentTv = null;
    target.multiImageView = null;

    // Header fields are released after the row-specific ones.
    super.unbind();
  }
}
