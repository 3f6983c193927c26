/*
 * Connects the deleted-subject row's single description text to its holder. The header fields are
 * filled first by the parent binding. unbind clears the description field and then the header
 * fields. A second unbind call throws.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyCommentListAdapter$CommentSubjectDeletedHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  private MyCommentListAdapter.CommentSubjectDeletedHolder target;

  public MyCommentListAdapter$CommentSubjectDeletedHolder_ViewBinding(MyCommentListAdapter.CommentSubjectDeletedHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The layout for this row must still hold the header ids as well as this one, since the parent
    // constructor already required them.
    target.descriptionContentTv = Utils.findRequiredViewAsType(source, R.id.descriptionContentTv, "field 'descriptionContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.CommentSubjectDeletedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field added by this holder; the header fields are cleared by super.unbind.
    target.descriptionContentTv = null;

    super.unbind();
  }
}
