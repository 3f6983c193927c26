/*
 * Binds HorizontalItemListAdapter2.EmptyHolder's emptyImageView and emptyTextView to the views
 * layout_empty_img and layout_empty_tv. unbind nulls both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class HorizontalItemListAdapter2$EmptyHolder_ViewBinding implements Unbinder {
  private HorizontalItemListAdapter2.EmptyHolder target;

  public HorizontalItemListAdapter2$EmptyHolder_ViewBinding(HorizontalItemListAdapter2.EmptyHolder target,
      View source) {
    this.target = target;

    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.layout_empty_img, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.layout_empty_tv, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalItemListAdapter2.EmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently repeating the cleanup.
    this.target = null;

    target.emptyImageView = null;
    target.emptyTextView = null;
  }
}
