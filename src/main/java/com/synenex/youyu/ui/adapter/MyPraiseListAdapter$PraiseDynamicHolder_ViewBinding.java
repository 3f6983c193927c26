/*
 * Attaches the cover, author and content views of a PraiseDynamicHolder row after the parent
 * binding has filled the shared header views. unbind releases them in reverse order: its own three
 * fields first, then the parent's through super.unbind.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyPraiseListAdapter$PraiseDynamicHolder_ViewBinding extends MyPraiseListAdapter$ItemViewHolder_ViewBinding {
  private MyPraiseListAdapter.PraiseDynamicHolder target;

  public MyPraiseListAdapter$PraiseDynamicHolder_ViewBinding(MyPraiseListAdapter.PraiseDynamicHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Other row layouts use the same ids coverIv, authorTv and contentTv, but each binding
    // searches only the source view it was given.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.PraiseDynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;

    super.unbind();
  }
}
