/*
 * Binds the five views that only the plain dynamic row has, on top of the shared row views that
 * the parent binding fills. Construction runs the parent first, and unbind clears this class's
 * fields before handing over to the parent.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.yds.library.MultiImageView;
import com.synenex.youyu.R;

public class UserDynamicListAdapter$ItemDynamicHolder_ViewBinding extends UserDynamicListAdapter$ItemViewHolder_ViewBinding {
  private UserDynamicListAdapter.ItemDynamicHolder target;

  public UserDynamicListAdapter$ItemDynamicHolder_ViewBinding(UserDynamicListAdapter.ItemDynamicHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.scopeTv = Utils.findRequiredViewAsType(source, R.id.scopeTv, "field 'scopeTv'", TextView.class);
    // labelsView is looked up as the library's LabelsView here, while the post row binds the same
    // id as MyLabelsView.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDynamicListAdapter.ItemDynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scopeTv = null;
    target.labelsView = null;
    target.contentTv = null;
    target.multiImageView = null;
    target.timeAndIPAddressTv = null;

    // Calling the parent last also clears the shared fields, and a repeated unbind throws at the
    // null check above before it gets here.
    super.unbind();
  }
}
