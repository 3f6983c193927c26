/*
 * Binds the views shared by every row that has a user header: avatar, nickname, time, more button,
 * divider, reply count and praise count. The dynamic, post and forwarded-post bindings extend this
 * class and call its constructor first, so these nine fields are set before their own. Their
 * unbind methods clear their own fields first and then call this unbind, which clears the shared
 * ones last.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class LookHistoryDynamicListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LookHistoryDynamicListAdapter.ItemViewHolder target;

  public LookHistoryDynamicListAdapter$ItemViewHolder_ViewBinding(
      LookHistoryDynamicListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    // dividerLineView uses findRequiredView with no class because the holder field is a plain
    // View; the adapter only toggles its visibility.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
    target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);
    target.totalReplyLLayout = Utils.findRequiredViewAsType(source, R.id.totalReplyLLayout, "field 'totalReplyLLayout'", LinearLayout.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praiseTv, "field 'praiseTv'", TextView.class);
    target.praiseCountLLayout = Utils.findRequiredViewAsType(source, R.id.praiseCountLLayout, "field 'praiseCountLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LookHistoryDynamicListAdapter.ItemViewHolder target = this.target;
    // this.target is cleared right after this check, so unbind works once and any repeat call
    // throws instead of writing to a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;
    target.timeTv = null;
    target.moreIv = null;
    target.dividerLineView = null;
    target.totalReplyTv = null;
    target.totalReplyLLayout = null;
    target.praiseTv = null;
    target.praiseCountLLayout = null;
  }
}
