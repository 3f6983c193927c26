/*
 * Binds the seven views of a forwarded-post row, such as the forwarder's comment, the cover and
 * the embedded post block, after the parent binding has filled the shared header and footer views.
 * unbind nulls these fields and then defers to the parent, so one call releases every view the
 * holder held.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class UserDynamicListAdapter$ItemDynamicPostForwardHolder_ViewBinding extends UserDynamicListAdapter$ItemViewHolder_ViewBinding {
  private UserDynamicListAdapter.ItemDynamicPostForwardHolder target;

  public UserDynamicListAdapter$ItemDynamicPostForwardHolder_ViewBinding(UserDynamicListAdapter.ItemDynamicPostForwardHolder target,
      View source) {
    super(target, source);

    // This class keeps its own typed reference because the parent's target field is private and
    // typed as the base holder.
    this.target = target;

    target.replayIv = Utils.findRequiredViewAsType(source, R.id.replayIv, "field 'replayIv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    // The embedded post block is fetched as a plain ViewGroup, so any container class under that
    // id is accepted.
    target.postInfoRLayout = Utils.findRequiredViewAsType(source, R.id.postInfoRLayout, "field 'postInfoRLayout'", ViewGroup.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDynamicListAdapter.ItemDynamicPostForwardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replayIv = null;
    target.commentContentTv = null;
    target.coverIv = null;
    target.postInfoRLayout = null;
    target.authorTv = null;
    target.contentTv = null;
    target.timeAndIPAddressTv = null;

    // The parent clears the shared fields after this class has cleared its own.
    super.unbind();
  }
}
