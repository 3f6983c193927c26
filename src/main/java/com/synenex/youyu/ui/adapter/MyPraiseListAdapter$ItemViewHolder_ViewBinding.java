/*
 * Binds the four header views shared by every praise row to an ItemViewHolder and releases them
 * again. The constructor looks each view up by id in source and stores it in the holder; unbind
 * nulls those fields and the target, so a second unbind throws.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class MyPraiseListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyPraiseListAdapter.ItemViewHolder target;

  public MyPraiseListAdapter$ItemViewHolder_ViewBinding(MyPraiseListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from source or the view has a different type.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
  }

  @Override
  public void unbind() {
    MyPraiseListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;
    target.timeTv = null;
    target.dividerLineView = null;
  }
}
