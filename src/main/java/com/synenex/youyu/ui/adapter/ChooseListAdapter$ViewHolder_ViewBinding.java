/*
 * Looks up the three views of a choice row by id, stores them in a ChooseListAdapter.ViewHolder,
 * and clears them again on unbind.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class ChooseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseListAdapter.ViewHolder target;

  @UiThread
  public ChooseListAdapter$ViewHolder_ViewBinding(ChooseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or holds another type, and the quoted text names the field in
    // that error.
    target.checkFlagIv = Utils.findRequiredViewAsType(source, R.id.checkFlagIv, "field 'checkFlagIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.dividingLineView = Utils.findRequiredView(source, R.id.dividingLineView, "field 'dividingLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkFlagIv = null;
    target.nameTv = null;
    target.dividingLineView = null;
  }
}
