/*
 * Connects a CommentGameHolder to the views of the game-comment row and releases them again. The
 * parent binding fills the shared header fields first. This constructor then adds the comment
 * text, the clickable info block, the cover image, the game name, the count line and the label
 * strip. unbind reverses this: it clears its six fields, then calls the parent so the header
 * fields are cleared too. A second unbind throws instead of running again.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class MyCommentListAdapter$CommentGameHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Null after unbind; the null check at the start of unbind depends on it.
   */
  private MyCommentListAdapter.CommentGameHolder target;

  public MyCommentListAdapter$CommentGameHolder_ViewBinding(MyCommentListAdapter.CommentGameHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    // Typed as ViewGroup, so any container in the layout with this id is accepted; the adapter
    // only gives it a click listener.
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // The view with this id must be a MyLabelsView or a subclass, since the adapter calls its
    // label-setting methods.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.CommentGameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContentTv = null;
    target.infoRLayout = null;
    target.coverIv = null;
    target.gameNameTv = null;
    target.contentTv = null;
    target.labelsView = null;

    // Parent is called last so the header fields are cleared after this holder's own fields.
    super.unbind();
  }
}
