/*
 * Connects the two views of a TextTestAdapter.ViewHolder to the views with the matching ids inside
 * the row view, and disconnects them again on unbind.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class TextTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextTestAdapter.ViewHolder target;

  public TextTestAdapter$ViewHolder_ViewBinding(TextTestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a view of another type under it.
    target.selectFlagIv = Utils.findRequiredViewAsType(source, R.id.selectFlagIv, "field 'selectFlagIv'", ImageView.class);
    target.optionContentTv = Utils.findRequiredViewAsType(source, R.id.optionContentTv, "field 'optionContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TextTestAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectFlagIv = null;
    target.optionContentTv = null;
  }
}
