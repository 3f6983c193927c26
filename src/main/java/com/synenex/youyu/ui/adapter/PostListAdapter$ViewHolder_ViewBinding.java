/*
 * Connects each view of a post list row to the matching field of PostListAdapter.ViewHolder by
 * resource id and releases those references on unbind. All lookups happen in the constructor
 * against the row's root view. The ButterKnife required lookups throw if an id is missing or its
 * view cannot be cast to the field type, so the item layout must contain every id listed. After
 * unbind the object is spent and cannot bind again.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.view.MyLabelsView;

public class PostListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; nulling it on unbind doubles as the already-unbound marker.
   */
  private PostListAdapter.ViewHolder target;

  /**
   * source is the row's root view, and each id is searched for within it.
   */
  public PostListAdapter$ViewHolder_ViewBinding(PostListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.topLLayout = Utils.findRequiredViewAsType(source, R.id.topLLayout, "field 'topLLayout'", LinearLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.attentionLLayout = Utils.findRequiredViewAsType(source, R.id.attentionLLayout, "field 'attentionLLayout'", LinearLayout.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attentionIv, "field 'attentionIv'", ImageView.class);
    target.attentionedIv = Utils.findRequiredViewAsType(source, R.id.attentionedIv, "field 'attentionedIv'", ImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // labelsView is the app's own MyLabelsView, so the layout must use that class at this id for
    // the cast to succeed.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", MyLabelsView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.contentLLayout = Utils.findRequiredViewAsType(source, R.id.contentLLayout, "field 'contentLLayout'", LinearLayout.class);
    target.totalShareTv = Utils.findRequiredViewAsType(source, R.id.totalShareTv, "field 'totalShareTv'", TextView.class);
    target.totalShareLLayout = Utils.findRequiredViewAsType(source, R.id.totalShareLLayout, "field 'totalShareLLayout'", LinearLayout.class);
    target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);
    target.totalReplyLLayout = Utils.findRequiredViewAsType(source, R.id.totalReplyLLayout, "field 'totalReplyLLayout'", LinearLayout.class);
    target.replyGoodTv = Utils.findRequiredViewAsType(source, R.id.replyGoodTv, "field 'replyGoodTv'", TextView.class);
    target.replyGoodCountLLayout = Utils.findRequiredViewAsType(source, R.id.replyGoodCountLLayout, "field 'replyGoodCountLLayout'", LinearLayout.class);
    // The divider and top line fields are plain Views and need no cast.
    target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
    target.topLineView = Utils.findRequiredView(source, R.id.topLineView, "field 'topLineView'");
  }

  @Override
  public void unbind() {
    PostListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row views be released while the holder object lives on; this
    // list must match the constructor's assignments one to one.
    target.topLLayout = null;
    target.avatarIv = null;
    target.nickNameTv = null;
    target.attentionLLayout = null;
    target.attentionIv = null;
    target.attentionedIv = null;
    target.moreIv = null;
    target.timeTv = null;
    target.labelsView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.coverIv = null;
    target.contentLLayout = null;
    target.totalShareTv = null;
    target.totalShareLLayout = null;
    target.totalReplyTv = null;
    target.totalReplyLLayout = null;
    target.replyGoodTv = null;
    target.replyGoodCountLLayout = null;
    target.dividerLineView = null;
    target.topLineView = null;
  }
}
