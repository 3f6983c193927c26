/*
 * Connects a ReplyGameCommentHolder to the views of the reply-to-game-comment row. The parent
 * binding fills the shared header first. This class then binds seven more views: the reply text,
 * the quoted comment, the info block, the cover, the game name, the count line and the label
 * strip. unbind nulls those seven and then calls the parent. Every id must be in the inflated
 * layout, or construction throws while the quoted field name is reported.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class MyCommentListAdapter$ReplyGameCommentHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Set to null in unbind; its null state is what makes a repeated unbind throw.
   */
  private MyCommentListAdapter.ReplyGameCommentHolder target;

  public MyCommentListAdapter$ReplyGameCommentHolder_ViewBinding(MyCommentListAdapter.ReplyGameCommentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Same ids as the game-comment row plus replyContentTv, so the reply layout must contain all
    // of the comment row's views and this one.
    target.replyContentTv = Utils.findRequiredViewAsType(source, R.id.replyContentTv, "field 'replyContentTv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    // ViewGroup type accepts any container; it is used only as a click target.
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // Must resolve to a MyLabelsView so the adapter can set labels and their backgrounds.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.ReplyGameCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyContentTv = null;
    target.commentContentTv = null;
    target.infoRLayout = null;
    target.coverIv = null;
    target.gameNameTv = null;
    target.contentTv = null;
    target.labelsView = null;

    // Parent clears the six header fields after these.
    super.unbind();
  }
}
