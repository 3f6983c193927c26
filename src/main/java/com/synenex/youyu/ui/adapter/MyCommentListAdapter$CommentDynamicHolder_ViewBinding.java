/*
 * Connects a CommentDynamicHolder to the views of its inflated row and later releases them. The
 * constructor first lets the shared header binding fill the avatar, name, time and divider fields
 * from the same root view. It then looks up the comment text, the dynamic text and the image grid
 * by id. unbind clears these three fields and then hands off to the header binding, so the holder
 * ends with no view references.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.yds.library.MultiImageView;
import com.synenex.youyu.R;

public class MyCommentListAdapter$CommentDynamicHolder_ViewBinding extends MyCommentListAdapter$ItemViewHolder_ViewBinding {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind call is detected and
   * rejected.
   */
  private MyCommentListAdapter.CommentDynamicHolder target;

  public MyCommentListAdapter$CommentDynamicHolder_ViewBinding(MyCommentListAdapter.CommentDynamicHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception that quotes the given field name if the row
    // layout lacks this id or the view has another class.
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.dynamicContentTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentTv, "field 'dynamicContentTv'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    MyCommentListAdapter.CommentDynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContentTv = null;
    target.dynamicContentTv = null;
    target.multiImageView = null;

    // Runs after this class has cleared its own fields; the parent keeps its own target reference,
    // so its own already-cleared check passes on this first call.
    super.unbind();
  }
}
