/*
 * Binds a PraiseDynamicCommentHolder's four extra views on top of the header views that the parent
 * constructor binds first. unbind clears these four fields before calling super.unbind, so one
 * call releases both levels.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyPraiseListAdapter$PraiseDynamicCommentHolder_ViewBinding extends MyPraiseListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's private target so this class can reach the subclass fields
   * through the subclass type.
   */
  private MyPraiseListAdapter.PraiseDynamicCommentHolder target;

  public MyPraiseListAdapter$PraiseDynamicCommentHolder_ViewBinding(MyPraiseListAdapter.PraiseDynamicCommentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.PraiseDynamicCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContentTv = null;
    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;

    // Runs after this.target is nulled, so a repeated unbind throws at the check above before it
    // reaches the parent.
    super.unbind();
  }
}
