/*
 * Binds the six views of an original-post row (labels, title, synopsis text, cover, and the share
 * count with its container) after the parent binding has filled the common row views. unbind
 * clears them and then calls the parent, which clears the rest.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class UserDynamicListAdapter$ItemDynamicPostHolder_ViewBinding extends UserDynamicListAdapter$ItemViewHolder_ViewBinding {
  private UserDynamicListAdapter.ItemDynamicPostHolder target;

  public UserDynamicListAdapter$ItemDynamicPostHolder_ViewBinding(UserDynamicListAdapter.ItemDynamicPostHolder target,
      View source) {
    // The parent constructor runs first, so the shared views are already set when the fields below
    // are assigned, and a missing id in either step throws during construction.
    super(target, source);

    this.target = target;

    // Uses the app's own MyLabelsView type for this id.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.totalShareTv = Utils.findRequiredViewAsType(source, R.id.totalShareTv, "field 'totalShareTv'", TextView.class);
    target.totalShareLLayout = Utils.findRequiredViewAsType(source, R.id.totalShareLLayout, "field 'totalShareLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserDynamicListAdapter.ItemDynamicPostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.coverIv = null;
    target.totalShareTv = null;
    target.totalShareLLayout = null;

    super.unbind();
  }
}
