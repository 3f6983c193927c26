/*
 * Sets the image, subtitle and reload fields of BaseRecyclerViewAdapter.ErrorViewHolder from the
 * inflated error layout and clears them on unbind. A missing id or wrong view class fails at
 * construction. A second unbind throws because target is nulled first.
 */
package com.synenex.youyu.ui.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class BaseRecyclerViewAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerViewAdapter.ErrorViewHolder target;

  public BaseRecyclerViewAdapter$ErrorViewHolder_ViewBinding(BaseRecyclerViewAdapter.ErrorViewHolder target,
      View source) {
    this.target = target;

    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.layout_error_img, "field 'errorImageView'", ImageView.class);
    target.errorSubTitleView = Utils.findRequiredViewAsType(source, R.id.layout_errorsubtitle_tv, "field 'errorSubTitleView'", TextView.class);
    // BaseRecyclerViewAdapter attaches its retry handler to reloadTextView in onBindViewHolder, so
    // this field must be bound before any bind runs.
    target.reloadTextView = Utils.findRequiredViewAsType(source, R.id.re_get_data, "field 'reloadTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewAdapter.ErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorImageView = null;
    target.errorSubTitleView = null;
    target.reloadTextView = null;
  }
}
