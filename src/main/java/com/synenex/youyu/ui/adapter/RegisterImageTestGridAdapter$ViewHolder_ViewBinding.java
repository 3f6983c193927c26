/*
 * Stores the option image view and the check mark view of an answer cell, each found by id and
 * type-checked. unbind nulls both fields and the target, and throws if called twice.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class RegisterImageTestGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegisterImageTestGridAdapter.ViewHolder target;

  public RegisterImageTestGridAdapter$ViewHolder_ViewBinding(
      RegisterImageTestGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.checkStatusIv = Utils.findRequiredViewAsType(source, R.id.checkStatusIv, "field 'checkStatusIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterImageTestGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.checkStatusIv = null;
  }
}
