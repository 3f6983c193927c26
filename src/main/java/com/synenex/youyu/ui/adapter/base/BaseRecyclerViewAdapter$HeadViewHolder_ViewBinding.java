/*
 * Binds the single header container of BaseRecyclerViewAdapter.HeadViewHolder and clears it on
 * unbind. A second unbind throws because target is nulled first.
 */
package com.synenex.youyu.ui.adapter.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class BaseRecyclerViewAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerViewAdapter.HeadViewHolder target;

  public BaseRecyclerViewAdapter$HeadViewHolder_ViewBinding(BaseRecyclerViewAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // The HeadViewHolder constructor uses headerRootLayout right after binding, so this lookup
    // must succeed before header views are added.
    target.headerRootLayout = Utils.findRequiredViewAsType(source, R.id.headerRootLayout, "field 'headerRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRootLayout = null;
  }
}
