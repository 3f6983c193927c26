/*
 * Sets the three view fields of BaseRecyclerViewAdapter.EmptyViewHolder from the inflated
 * empty-state layout and clears them on unbind. Each lookup throws at construction if its id is
 * missing or has the wrong class. A second unbind throws because target is cleared first.
 */
package com.synenex.youyu.ui.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class BaseRecyclerViewAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerViewAdapter.EmptyViewHolder target;

  public BaseRecyclerViewAdapter$EmptyViewHolder_ViewBinding(BaseRecyclerViewAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    // The field names differ from their ids (layout_empty_img, layout_empty_tv); the quoted string
    // names the field in the error message.
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.layout_empty_img, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.layout_empty_tv, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyview = null;
    target.emptyImageView = null;
    target.emptyTextView = null;
  }
}
