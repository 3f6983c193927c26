/*
 * Binds the forwarded-post row holder. The superclass constructor fills the header, reply and
 * praise views, and this one then looks up the forward comment, cover image, author, title text
 * and time line. unbind nulls its six fields and then defers to super.unbind for the shared ones,
 * throwing if the bindings were already cleared.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class LookHistoryDynamicListAdapter$ItemDynamicPostForwardHolder_ViewBinding extends LookHistoryDynamicListAdapter$ItemViewHolder_ViewBinding {
  private LookHistoryDynamicListAdapter.ItemDynamicPostForwardHolder target;

  public LookHistoryDynamicListAdapter$ItemDynamicPostForwardHolder_ViewBinding(
      LookHistoryDynamicListAdapter.ItemDynamicPostForwardHolder target, View source) {
    super(target, source);
    this.target = target;

    // The class passed in each lookup must match the holder field's declared type (TextView for
    // replayIv); changing one without the other makes the lookup or the assignment fail.
    target.replayIv = Utils.findRequiredViewAsType(source, R.id.replayIv, "field 'replayIv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeAndIPAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndIPAddressTv, "field 'timeAndIPAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LookHistoryDynamicListAdapter.ItemDynamicPostForwardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replayIv = null;
    target.commentContentTv = null;
    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;
    target.timeAndIPAddressTv = null;

    super.unbind();
  }
}
