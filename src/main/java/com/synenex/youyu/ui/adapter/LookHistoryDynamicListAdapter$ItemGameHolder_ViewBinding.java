/*
 * Binds the game row holder, which stands alone and has no avatar, reply or praise views to
 * inherit. The constructor resolves five views from the inflated row. unbind nulls them and
 * returns with no superclass call, throwing if called a second time.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class LookHistoryDynamicListAdapter$ItemGameHolder_ViewBinding implements Unbinder {
  private LookHistoryDynamicListAdapter.ItemGameHolder target;

  public LookHistoryDynamicListAdapter$ItemGameHolder_ViewBinding(
      LookHistoryDynamicListAdapter.ItemGameHolder target, View source) {
    this.target = target;

    // infoRLayout is requested only as a ViewGroup, so any container view under that id passes the
    // type check.
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", ViewGroup.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
  }

  @Override
  public void unbind() {
    LookHistoryDynamicListAdapter.ItemGameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoRLayout = null;
    target.coverIv = null;
    target.gameNameTv = null;
    target.contentTv = null;
    target.labelsView = null;
  }
}
