/*
 * Binds HorizontalItemListAdapter2.ErrorHolder's errorSubTitleView and reloadTextView to the views
 * layout_errorsubtitle_tv and re_get_data. unbind nulls both fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class HorizontalItemListAdapter2$ErrorHolder_ViewBinding implements Unbinder {
  private HorizontalItemListAdapter2.ErrorHolder target;

  public HorizontalItemListAdapter2$ErrorHolder_ViewBinding(HorizontalItemListAdapter2.ErrorHolder target,
      View source) {
    this.target = target;

    target.errorSubTitleView = Utils.findRequiredViewAsType(source, R.id.layout_errorsubtitle_tv, "field 'errorSubTitleView'", TextView.class);
    target.reloadTextView = Utils.findRequiredViewAsType(source, R.id.re_get_data, "field 'reloadTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalItemListAdapter2.ErrorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently repeating the cleanup.
    this.target = null;

    target.errorSubTitleView = null;
    target.reloadTextView = null;
  }
}
