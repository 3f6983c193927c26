/*
 * Connects a PostActivity to its layout. The constructor looks up each required view under a
 * source view and stores it in the activity's field. It also attaches debounced click listeners to
 * the cover image, the community and circle selector rows and the image and bold buttons, and all
 * of them forward to the activity's single onClick(View). unbind reverses this work and may run
 * only once.
 */
package com.synenex.youyu.ui.page.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.model.richeditor.view.RichEditor;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class PostActivity_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PostActivity target;

  /**
   * These fields hold the five views that get click listeners, so unbind can still reach them to
   * remove those listeners after the activity's fields are cleared.
   */
  private View view7f0801ef;

  private View view7f0801ff;

  private View view7f080201;

  private View view7f080144;

  private View view7f080143;

  /**
   * Binds against the activity window's decor view, so each id is searched in the whole window
   * content.
   */
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(final PostActivity target, View source) {
    // The parent binding runs first, before this class fills PostActivity's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text only names the
    // field in that error.
    target.rootLLayout = Utils.findRequiredView(source, R.id.rootLLayout, "field 'rootLLayout'");
    target.titleEText = Utils.findRequiredViewAsType(source, R.id.titleEText, "field 'titleEText'", EditText.class);
    target.notNullTipTv = Utils.findRequiredViewAsType(source, R.id.notNullTipTv, "field 'notNullTipTv'", TextView.class);
    target.titleWordLengthTv = Utils.findRequiredViewAsType(source, R.id.titleWordLengthTv, "field 'titleWordLengthTv'", TextView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    // The description names both field and method because this view serves both; castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.coverIv, "field 'coverIv' and method 'onClick'");
    target.coverIv = Utils.castView(view, R.id.coverIv, "field 'coverIv'", ImageView.class);
    view7f0801ef = view;
    // Each listener forwards the clicked view itself, so the activity's one onClick(View) must
    // tell the cover, selectors and toolbar buttons apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.communityNameTv, "field 'communityNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectCommunityLLayout, "field 'selectCommunityLLayout' and method 'onClick'");
    target.selectCommunityLLayout = Utils.castView(view, R.id.selectCommunityLLayout, "field 'selectCommunityLLayout'", LinearLayout.class);
    view7f080201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.groupNameTv, "field 'groupNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectCircleLLayout, "field 'selectCircleLLayout' and method 'onClick'");
    target.selectCircleLLayout = Utils.castView(view, R.id.selectCircleLLayout, "field 'selectCircleLLayout'", LinearLayout.class);
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonImageIv, "field 'buttonImageIv' and method 'onClick'");
    target.buttonImageIv = Utils.castView(view, R.id.buttonImageIv, "field 'buttonImageIv'", ImageView.class);
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonBoldIv, "field 'buttonBoldIv' and method 'onClick'");
    target.buttonBoldIv = Utils.castView(view, R.id.buttonBoldIv, "field 'buttonBoldIv'", ImageView.class);
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored and get no listener, so unbind's listener cleanup has nothing to
    // do for them.
    target.selectCommunityTv = Utils.findRequiredViewAsType(source, R.id.selectCommunityTv, "field 'selectCommunityTv'", TextView.class);
    target.communityAvatarLayout = Utils.findRequiredViewAsType(source, R.id.communityAvatarLayout, "field 'communityAvatarLayout'", LinearLayout.class);
    target.selectCircleTv = Utils.findRequiredViewAsType(source, R.id.selectCircleTv, "field 'selectCircleTv'", TextView.class);
    target.circleAvatarLayout = Utils.findRequiredViewAsType(source, R.id.circleAvatarLayout, "field 'circleAvatarLayout'", LinearLayout.class);
    target.postContentLength = Utils.findRequiredViewAsType(source, R.id.postContentLength, "field 'postContentLength'", TextView.class);
    target.naviLLayout = Utils.findRequiredViewAsType(source, R.id.naviLLayout, "field 'naviLLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second call finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above still catches a repeat call even if a
    // later step throws.
    this.target = null;

    // Nulling each field leaves the activity with no references to the bound views.
    target.rootLLayout = null;
    target.titleEText = null;
    target.notNullTipTv = null;
    target.titleWordLengthTv = null;
    target.richEditor = null;
    target.coverIv = null;
    target.communityNameTv = null;
    target.selectCommunityLLayout = null;
    target.groupNameTv = null;
    target.selectCircleLLayout = null;
    target.buttonImageIv = null;
    target.buttonBoldIv = null;
    target.selectCommunityTv = null;
    target.communityAvatarLayout = null;
    target.selectCircleTv = null;
    target.circleAvatarLayout = null;
    target.postContentLength = null;
    target.naviLLayout = null;

    // Listeners are removed through the stored views because the activity fields were just nulled
    // above.
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;

    // Parent cleanup runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
