/*
 * Binds the single description text view of a PraiseSubjectDeletedHolder after the parent binding
 * fills the shared header, and clears that view before delegating to the parent on unbind.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyPraiseListAdapter$PraiseSubjectDeletedHolder_ViewBinding extends MyPraiseListAdapter$ItemViewHolder_ViewBinding {
  private MyPraiseListAdapter.PraiseSubjectDeletedHolder target;

  public MyPraiseListAdapter$PraiseSubjectDeletedHolder_ViewBinding(MyPraiseListAdapter.PraiseSubjectDeletedHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The deleted-subject layout must still contain the four header ids, because the parent lookup
    // runs first.
    target.descriptionContentTv = Utils.findRequiredViewAsType(source, R.id.descriptionContentTv, "field 'descriptionContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.PraiseSubjectDeletedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionContentTv = null;

    super.unbind();
  }
}
