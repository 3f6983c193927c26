package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class CircleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it is the only state this binding keeps.
   */
  private CircleListAdapter.ViewHolder target;

  @UiThread
  public CircleListAdapter$ViewHolder_ViewBinding(CircleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkFlagIv = Utils.findRequiredViewAsType(source, R.id.checkFlagIv, "field 'checkFlagIv'", ImageView.class);
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circleIv, "field 'circleIv'", ImageView.class);
    target.circlePersonCountTv = Utils.findRequiredViewAsType(source, R.id.circlePersonCountTv, "field 'circlePersonCountTv'", TextView.class);
    target.circleNameTv = Utils.findRequiredViewAsType(source, R.id.circleNameTv, "field 'circleNameTv'", TextView.class);
    target.circleDescTv = Utils.findRequiredViewAsType(source, R.id.circleDescTv, "field 'circleDescTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    // findRequiredView returns a plain View without a cast, so any view type is accepted for the
    // divider.
    target.dividingLineView = Utils.findRequiredView(source, R.id.dividingLineView, "field 'dividingLineView'");
    // Cast to FrameLayout; the adapter then reads its layout params as LinearLayout params, so the
    // row layout needs this frame inside a LinearLayout.
    target.avatarFLayout = Utils.findRequiredViewAsType(source, R.id.avatarFLayout, "field 'avatarFLayout'", FrameLayout.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.joinIv = Utils.findRequiredViewAsType(source, R.id.joinIv, "field 'joinIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls the target before it clears the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are reset so the holder no longer points at the row's views.
    target.checkFlagIv = null;
    target.circleIv = null;
    target.circlePersonCountTv = null;
    target.circleNameTv = null;
    target.circleDescTv = null;
    target.labelsView = null;
    target.dividingLineView = null;
    target.avatarFLayout = null;
    target.moreIv = null;
    target.joinIv = null;
  }
}
