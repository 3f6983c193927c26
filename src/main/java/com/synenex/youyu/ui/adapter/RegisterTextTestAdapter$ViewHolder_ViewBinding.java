/*
 * Stores the selection icon and the option text view of an answer row, each found by id and
 * type-checked. unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class RegisterTextTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegisterTextTestAdapter.ViewHolder target;

  public RegisterTextTestAdapter$ViewHolder_ViewBinding(RegisterTextTestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectFlagIv = Utils.findRequiredViewAsType(source, R.id.selectFlagIv, "field 'selectFlagIv'", ImageView.class);
    target.optionContentTv = Utils.findRequiredViewAsType(source, R.id.optionContentTv, "field 'optionContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterTextTestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectFlagIv = null;
    target.optionContentTv = null;
  }
}
