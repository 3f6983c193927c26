/*
 * Binds a PraisePostHolder's cover, author, content and info container views on top of the parent
 * binding, which handles the shared header. Construction binds the parent's views first and then
 * these four; unbind releases them in reverse, these four and then the parent's fields.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyPraiseListAdapter$PraisePostHolder_ViewBinding extends MyPraiseListAdapter$ItemViewHolder_ViewBinding {
  private MyPraiseListAdapter.PraisePostHolder target;

  public MyPraiseListAdapter$PraisePostHolder_ViewBinding(MyPraiseListAdapter.PraisePostHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This layout needs no commentContentTv, unlike the post-comment layout, so it must contain
    // only these four extra ids.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.PraisePostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;
    target.infoRLayout = null;

    super.unbind();
  }
}
