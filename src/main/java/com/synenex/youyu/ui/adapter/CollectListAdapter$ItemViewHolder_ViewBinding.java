/*
 * Fills the nine view fields of a CollectListAdapter.ItemViewHolder from the item view when
 * constructed, and sets them all back to null in unbind. Each lookup goes by resource id through
 * ButterKnife's Utils, which throws when the layout lacks the view or its type differs from the
 * field's.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;

public class CollectListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null so that a later unbind can detect the repeat.
   */
  private CollectListAdapter.ItemViewHolder target;

  public CollectListAdapter$ItemViewHolder_ViewBinding(CollectListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.postInfoRLayout = Utils.findRequiredViewAsType(source, R.id.postInfoRLayout, "field 'postInfoRLayout'", ViewGroup.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.contentLLayout = Utils.findRequiredViewAsType(source, R.id.contentLLayout, "field 'contentLLayout'", LinearLayout.class);
    // The divider is typed as a plain View, so it is looked up without a type check.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
  }

  @Override
  public void unbind() {
    CollectListAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws here rather than clearing fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;
    target.timeTv = null;
    target.postInfoRLayout = null;
    target.coverIv = null;
    target.authorTv = null;
    target.contentTv = null;
    target.contentLLayout = null;
    target.dividerLineView = null;
  }
}
