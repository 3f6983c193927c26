/*
 * Wires the views of CircleChatRoomActivity_copy into its fields and routes clicks back to it,
 * then undoes all of that on unbind. The constructor lets the base binding run first, looks up
 * each field's view by id under the source view, and for the three clickable views also keeps the
 * View so its listener can be removed later. unbind clears the fields, detaches those listeners
 * and then calls the base unbind, and it can succeed only once per binding.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class CircleChatRoomActivity_copy_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null here marks a binding that was already
   * cleared.
   */
  private CircleChatRoomActivity_copy target;

  /**
   * These View references exist so unbind can detach the click listeners after the activity's own
   * fields are nulled.
   */
  private View joinStatusTvView;
  private View intentToDetailsLLayoutView;
  private View joinCircleFLayoutView;

  public CircleChatRoomActivity_copy_ViewBinding(CircleChatRoomActivity_copy target) {
    // The single-argument form binds against the window's decor view, so every id is searched in
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CircleChatRoomActivity_copy_ViewBinding(final CircleChatRoomActivity_copy target,
      View source) {
    // The base binding runs first, so the base activity's fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, and
    // the typed lookups also fail when the view has another class, so a layout missing any of
    // these ids fails here rather than later.
    target.barView = Utils.findRequiredView(source, R.id.barView, "field 'barView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.infoRLayout = Utils.findRequiredViewAsType(source, R.id.infoRLayout, "field 'infoRLayout'", RelativeLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.attentionAndPostCountTv = Utils.findRequiredViewAsType(source, R.id.attentionAndPostCountTv, "field 'attentionAndPostCountTv'", TextView.class);
    target.circleIDTv = Utils.findRequiredViewAsType(source, R.id.circleIDTv, "field 'circleIDTv'", TextView.class);
    target.creatorNameTv = Utils.findRequiredViewAsType(source, R.id.creatorNameTv, "field 'creatorNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.joinStatusTv, "field 'joinStatusTv' and method 'onClick'");
    target.joinStatusTv = Utils.castView(view, R.id.joinStatusTv, "field 'joinStatusTv'", TextView.class);
    joinStatusTvView = view;
    // Clicks pass through ButterKnife's debouncing listener and are then handed to the activity's
    // onClick with the clicked view, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intentToDetailsLLayout, "field 'intentToDetailsLLayout' and method 'onClick'");
    target.intentToDetailsLLayout = Utils.castView(view, R.id.intentToDetailsLLayout, "field 'intentToDetailsLLayout'", LinearLayout.class);
    intentToDetailsLLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinCircleFLayout, "field 'joinCircleFLayout' and method 'onClick'");
    target.joinCircleFLayout = Utils.castView(view, R.id.joinCircleFLayout, "field 'joinCircleFLayout'", FrameLayout.class);
    joinCircleFLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isOpenTipsFLayout = Utils.findRequiredViewAsType(source, R.id.isOpenTipsFLayout, "field 'isOpenTipsFLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CircleChatRoomActivity_copy target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the saved View references are what make the
    // removal possible afterwards.
    target.barView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.infoRLayout = null;
    target.coverIv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.attentionAndPostCountTv = null;
    target.circleIDTv = null;
    target.creatorNameTv = null;
    target.joinStatusTv = null;
    target.intentToDetailsLLayout = null;
    target.joinCircleFLayout = null;
    target.isOpenTipsFLayout = null;

    joinStatusTvView.setOnClickListener(null);
    joinStatusTvView = null;
    intentToDetailsLLayoutView.setOnClickListener(null);
    intentToDetailsLLayoutView = null;
    joinCircleFLayoutView.setOnClickListener(null);
    joinCircleFLayoutView = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
