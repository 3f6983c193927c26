/*
 * Binds the views of one community list row to the holder's fields and clears them again. The
 * constructor looks up each view by id in the inflated row and stores it on the holder. unbind()
 * nulls the same fields and can run only once per binding.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

/**
 * The target reference is the only state kept. When it is null, unbind() has already run.
 */
public class CommunityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityListAdapter.ViewHolder target;

  public CommunityListAdapter$ViewHolder_ViewBinding(CommunityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // In ButterKnife, findRequiredViewAsType throws if the id is absent from the row layout or if
    // the view is not of the given class. The string argument names the field in that error.
    target.checkFlagIv = Utils.findRequiredViewAsType(source, R.id.checkFlagIv, "field 'checkFlagIv'", ImageView.class);
    target.communityIv = Utils.findRequiredViewAsType(source, R.id.communityIv, "field 'communityIv'", ImageView.class);
    target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.communityNameTv, "field 'communityNameTv'", TextView.class);
    target.communityDescTv = Utils.findRequiredViewAsType(source, R.id.communityDescTv, "field 'communityDescTv'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    // The divider needs no cast beyond View, so the untyped lookup is used.
    target.dividingLineView = Utils.findRequiredView(source, R.id.dividingLineView, "field 'dividingLineView'");
    target.attentionLLayout = Utils.findRequiredViewAsType(source, R.id.attentionLLayout, "field 'attentionLLayout'", LinearLayout.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
    target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
    target.avatarFLayout = Utils.findRequiredViewAsType(source, R.id.avatarFLayout, "field 'avatarFLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommunityListAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder even
    // if nulling a field were to fail.
    this.target = null;

    target.checkFlagIv = null;
    target.communityIv = null;
    target.communityNameTv = null;
    target.communityDescTv = null;
    target.labelsView = null;
    target.dividingLineView = null;
    target.attentionLLayout = null;
    target.attentionIv = null;
    target.attentionedIv = null;
    target.avatarFLayout = null;
  }
}
