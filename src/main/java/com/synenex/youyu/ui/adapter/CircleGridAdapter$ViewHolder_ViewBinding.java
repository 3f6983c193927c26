package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class CircleGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and null afterwards marks the binding as released.
   */
  private CircleGridAdapter.ViewHolder target;

  @UiThread
  public CircleGridAdapter$ViewHolder_ViewBinding(CircleGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when its id is absent from source.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // labelsView is cast to MyLabelsView, so the layout must use that class under this id or the
    // lookup throws.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.joinLLayout = Utils.findRequiredViewAsType(source, R.id.joinLLayout, "field 'joinLLayout'", LinearLayout.class);
    target.joinIv = Utils.findRequiredViewAsType(source, R.id.joinIv, "field 'joinIv'", ImageView.class);
    target.idICon = Utils.findRequiredViewAsType(source, R.id.idICon, "field 'idICon'", ImageView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.personTotalICon = Utils.findRequiredViewAsType(source, R.id.personTotalICon, "field 'personTotalICon'", ImageView.class);
    target.personTotalTv = Utils.findRequiredViewAsType(source, R.id.personTotalTv, "field 'personTotalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleGridAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the target field is cleared before the views, so any repeat
    // call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the cell's views.
    target.coverIv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.labelsView = null;
    target.descTv = null;
    target.joinLLayout = null;
    target.joinIv = null;
    target.idICon = null;
    target.idTv = null;
    target.personTotalICon = null;
    target.personTotalTv = null;
  }
}
