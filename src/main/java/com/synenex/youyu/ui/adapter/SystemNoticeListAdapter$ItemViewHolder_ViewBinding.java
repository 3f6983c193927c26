/*
 * Looks up by id the eight views of a system notice row and stores them in the holder's fields:
 * avatar, unread dot, title, content, expand icon, time, root layout and divider. Each lookup
 * except the divider also checks the view's class. A missing view raises an error naming the
 * field. unbind clears all eight fields and the target, and throws if called twice.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class SystemNoticeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SystemNoticeListAdapter.ItemViewHolder target;

  public SystemNoticeListAdapter$ItemViewHolder_ViewBinding(
      SystemNoticeListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.noticePointIv = Utils.findRequiredViewAsType(source, R.id.noticePointIv, "field 'noticePointIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.expandIv = Utils.findRequiredViewAsType(source, R.id.expandIv, "field 'expandIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.rootRLayout = Utils.findRequiredViewAsType(source, R.id.rootRLayout, "field 'rootRLayout'", RelativeLayout.class);
    // The divider is kept as a plain View, so only its presence is checked, not its class.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
  }

  @Override
  public void unbind() {
    SystemNoticeListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.noticePointIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.expandIv = null;
    target.timeTv = null;
    target.rootRLayout = null;
    target.dividerLineView = null;
  }
}
