/*
 * Finds the dynamic row's scope text, labels, content text, image grid and time line in the
 * inflated row and stores them in the holder, after the superclass constructor has filled the
 * shared header and counter fields. unbind nulls these five fields, then calls super.unbind so the
 * shared ones are cleared too; a second unbind throws because target is already null.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.yds.library.MultiImageView;
import com.synenex.youyu.R;

public class LookHistoryDynamicListAdapter$ItemDynamicHolder_ViewBinding extends LookHistoryDynamicListAdapter$ItemViewHolder_ViewBinding {
  private LookHistoryDynamicListAdapter.ItemDynamicHolder target;

  public LookHistoryDynamicListAdapter$ItemDynamicHolder_ViewBinding(
      LookHistoryDynamicListAdapter.ItemDynamicHolder target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, so the item_dynamic layout must hold each of these ids with a matching view type.
    target.scopeTv = Utils.findRequiredViewAsType(source, R.id.scopeTv, "field 'scopeTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LookHistoryDynamicListAdapter.ItemDynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scopeTv = null;
    target.labelsView = null;
    target.contentTv = null;
    target.multiImageView = null;
    target.timeAndIPAddressTv = null;

    // The subclass clears its own fields first; super.unbind then clears the shared fields and its
    // own target reference.
    super.unbind();
  }
}
