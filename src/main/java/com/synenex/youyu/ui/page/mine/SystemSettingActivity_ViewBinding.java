/*
 * Wires SystemSettingActivity's view fields and click handlers to the views found under source,
 * and undoes that wiring in unbind. The constructor looks up four TextViews and gives eight views
 * a DebouncingOnClickListener that forwards to target.onClick. Each of those eight views is also
 * kept in its own field so unbind can detach the listener later. unbind may run only once, because
 * it clears target and a second call throws.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class SystemSettingActivity_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null as the already-cleared marker.
   */
  private SystemSettingActivity target;

  /**
   * Each of these View fields holds a clickable view so unbind can remove its listener.
   */
  private View loginOutTvView;

  private View settingPermissionIvView;

  private View settingPermissionRLayoutView;

  private View privacyPolicyRLayoutView;

  private View privacyPolicyIvView;

  private View feedBackIvView;

  private View feedBackRLayoutView;

  private View versionInfoRLayoutView;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    // The base binding runs first, so the base class's views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.newVersionFlagTv = Utils.findRequiredViewAsType(source, R.id.newVersionFlagTv, "field 'newVersionFlagTv'", TextView.class);
    target.QQTv = Utils.findRequiredViewAsType(source, R.id.QQTv, "field 'QQTv'", TextView.class);
    // loginOutTv is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.loginOutTv, "field 'loginOutTv' and method 'onClick'");
    target.loginOutTv = Utils.castView(view, R.id.loginOutTv, "field 'loginOutTv'", TextView.class);
    loginOutTvView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only receive clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.settingPermissionIv, "method 'onClick'");
    settingPermissionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingPermissionRLayout, "method 'onClick'");
    settingPermissionRLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyRLayout, "method 'onClick'");
    privacyPolicyRLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyIv, "method 'onClick'");
    privacyPolicyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBackIv, "method 'onClick'");
    feedBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBackRLayout, "method 'onClick'");
    feedBackRLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionInfoRLayout, "method 'onClick'");
    versionInfoRLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Guards against a second unbind; target is cleared right after so later calls land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so they no longer point at the released views.
    target.versionTv = null;
    target.newVersionFlagTv = null;
    target.QQTv = null;
    target.loginOutTv = null;

    // Removing each listener drops its reference to target before the view field is cleared.
    loginOutTvView.setOnClickListener(null);
    loginOutTvView = null;
    settingPermissionIvView.setOnClickListener(null);
    settingPermissionIvView = null;
    settingPermissionRLayoutView.setOnClickListener(null);
    settingPermissionRLayoutView = null;
    privacyPolicyRLayoutView.setOnClickListener(null);
    privacyPolicyRLayoutView = null;
    privacyPolicyIvView.setOnClickListener(null);
    privacyPolicyIvView = null;
    feedBackIvView.setOnClickListener(null);
    feedBackIvView = null;
    feedBackRLayoutView.setOnClickListener(null);
    feedBackRLayoutView = null;
    versionInfoRLayoutView.setOnClickListener(null);
    versionInfoRLayoutView = null;

    // The base class is unbound last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
