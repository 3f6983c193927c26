/*
 * Binds a PraisePostCommentHolder's comment text, cover, author, content and info container views
 * after the parent constructor has bound the avatar, name, time and divider. unbind nulls these
 * five fields first and then lets the parent null its four.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyPraiseListAdapter$PraisePostCommentHolder_ViewBinding extends MyPraiseListAdapter$ItemViewHolder_ViewBinding {
  private MyPraiseListAdapter.PraisePostCommentHolder target;

  public MyPraiseListAdapter$PraisePostCommentHolder_ViewBinding(MyPraiseListAdapter.PraisePostCommentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // infoRLayout later receives the row click listener, so a missing id fails here at bind time
    // rather than later when the row is tapped.
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.PraisePostCommentHolder target = this.target;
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
