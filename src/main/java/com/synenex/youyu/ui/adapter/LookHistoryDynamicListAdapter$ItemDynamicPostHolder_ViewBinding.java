/*
 * Binds the post row holder. After the superclass fills the shared header and counter views, the
 * constructor looks up the project's labels view, title, synopsis text, cover image and share
 * counter in the inflated row. unbind nulls these six fields before super.unbind clears the shared
 * ones, and throws if it has already run.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class LookHistoryDynamicListAdapter$ItemDynamicPostHolder_ViewBinding extends LookHistoryDynamicListAdapter$ItemViewHolder_ViewBinding {
  private LookHistoryDynamicListAdapter.ItemDynamicPostHolder target;

  public LookHistoryDynamicListAdapter$ItemDynamicPostHolder_ViewBinding(
      LookHistoryDynamicListAdapter.ItemDynamicPostHolder target, View source) {
    super(target, source);
    this.target = target;

    // The same id is bound as LabelsView in the dynamic row but as MyLabelsView here, so each
    // binding must use the class its own holder declares.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.totalShareTv = Utils.findRequiredViewAsType(source, R.id.totalShareTv, "field 'totalShareTv'", TextView.class);
    target.totalShareLLayout = Utils.findRequiredViewAsType(source, R.id.totalShareLLayout, "field 'totalShareLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LookHistoryDynamicListAdapter.ItemDynamicPostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.coverIv = null;
    target.totalShareTv = null;
    target.totalShareLLayout = null;

    super.unbind();
  }
}
