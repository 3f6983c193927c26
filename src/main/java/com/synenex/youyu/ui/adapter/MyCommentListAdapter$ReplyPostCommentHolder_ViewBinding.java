/*
 * Connects a ReplyPostCommentHolder to the views of the reply-to-post row. The parent binding
 * fills the header fields first from the same root view. This class then adds the reply text, the
 * quoted comment, the post cover, the author, the title and the info block. unbind clears these
 * six and then delegates, so both levels are released in one call. A second call throws.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyCommentListAdapter$ReplyPostCommentHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Holder reference; null means bindings were already released.
   */
  private MyCommentListAdapter.ReplyPostCommentHolder target;

  public MyCommentListAdapter$ReplyPostCommentHolder_ViewBinding(MyCommentListAdapter.ReplyPostCommentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // replyContentTv is the only id this row needs beyond the post-comment row's set; the adapter
    // fills it with the user's text followed by the coloured mention.
    target.replyContentTv = Utils.findRequiredViewAsType(source, R.id.replyContentTv, "field 'replyContentTv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // Accepts any ViewGroup with this id; it only receives the click listener.
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.ReplyPostCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyContentTv = null;
    target.commentContentTv = null;
    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;
    target.infoRLayout = null;

    // Header views are released last by the shared binding.
    super.unbind();
  }
}
