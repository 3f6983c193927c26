/*
 * Binds the six row-specific views of a PraiseGameCommentHolder on top of the header views that
 * the parent binding sets first. The matching unbind clears those six fields and then delegates to
 * super.unbind, which leaves every bound field null and the binding unusable.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class MyPraiseListAdapter$PraiseGameCommentHolder_ViewBinding extends MyPraiseListAdapter$ItemViewHolder_ViewBinding {
  private MyPraiseListAdapter.PraiseGameCommentHolder target;

  public MyPraiseListAdapter$PraiseGameCommentHolder_ViewBinding(MyPraiseListAdapter.PraiseGameCommentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // labelsView must be a MyLabelsView, while infoRLayout is only checked against ViewGroup, so
    // the layout may use any ViewGroup subclass for that container.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.PraiseGameCommentHolder target = this.target;
    // The target is read and cleared in one step; a null target means this binding was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContentTv = null;
    target.coverIv = null;
    target.gameNameTv = null;
    target.contentTv = null;
    target.labelsView = null;
    target.infoRLayout = null;

    super.unbind();
  }
}
