/*
 * Binds the circle row holder's widget fields to views found by id in the row view, and clears
 * them again on unbind. The constructor looks up each id in the source view, and unbind sets every
 * field back to null and works only once.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class ManagerCircleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerCircleListAdapter.ViewHolder target;

  public ManagerCircleListAdapter$ViewHolder_ViewBinding(ManagerCircleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circleIv, "field 'circleIv'", ImageView.class);
    target.circlePersonCountTv = Utils.findRequiredViewAsType(source, R.id.circlePersonCountTv, "field 'circlePersonCountTv'", TextView.class);
    target.avatarFLayout = Utils.findRequiredViewAsType(source, R.id.avatarFLayout, "field 'avatarFLayout'", FrameLayout.class);
    target.circleNameTv = Utils.findRequiredViewAsType(source, R.id.circleNameTv, "field 'circleNameTv'", TextView.class);
    target.personMgrTv = Utils.findRequiredViewAsType(source, R.id.personMgrTv, "field 'personMgrTv'", TextView.class);
    target.contentMgrTv = Utils.findRequiredViewAsType(source, R.id.contentMgrTv, "field 'contentMgrTv'", TextView.class);
    // dividingLineView is kept as a plain View, so only its presence is checked, with no type
    // cast.
    target.dividingLineView = Utils.findRequiredView(source, R.id.dividingLineView, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    ManagerCircleListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIv = null;
    target.circlePersonCountTv = null;
    target.avatarFLayout = null;
    target.circleNameTv = null;
    target.personMgrTv = null;
    target.contentMgrTv = null;
    target.dividingLineView = null;
  }
}
