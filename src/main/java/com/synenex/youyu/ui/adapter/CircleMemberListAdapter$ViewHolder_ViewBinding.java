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

public class CircleMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means the bindings are released.
   */
  private CircleMemberListAdapter.ViewHolder target;

  @UiThread
  public CircleMemberListAdapter$ViewHolder_ViewBinding(CircleMemberListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userDescTv = Utils.findRequiredViewAsType(source, R.id.userDescTv, "field 'userDescTv'", TextView.class);
    // Cast to TextView, so a layout that puts a non-TextView under this id makes the lookup throw
    // with an error naming 'removeTv'.
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.removeTv, "field 'removeTv'", TextView.class);
    target.attentionLLayout = Utils.findRequiredViewAsType(source, R.id.attentionLLayout, "field 'attentionLLayout'", LinearLayout.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
    target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
    target.eachAttentionedIv = Utils.findRequiredViewAsType(source, R.id.eachAttentionedIv, "field 'eachAttentionedIv'", ImageView.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.dividingLineView = Utils.findRequiredView(source, R.id.dividingLineView, "field 'dividingLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberListAdapter.ViewHolder target = this.target;
    // Checked before anything else, so a repeated unbind fails instead of nulling a holder that
    // was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset in the same order in which it was bound.
    target.avatarIv = null;
    target.userNameTv = null;
    target.userDescTv = null;
    target.removeTv = null;
    target.attentionLLayout = null;
    target.attentionIv = null;
    target.attentionedIv = null;
    target.eachAttentionedIv = null;
    target.dividingLineView = null;
  }
}
