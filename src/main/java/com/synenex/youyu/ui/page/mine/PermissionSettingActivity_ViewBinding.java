/*
 * Binds PermissionSettingActivity to its views using ButterKnife. The constructor finds destroyTv
 * and both permission rows in the source view, stores destroyTv on the activity, and routes clicks
 * from all three to the activity's onClick. unbind undoes this; it clears the target on its first
 * call, so it works only once.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class PermissionSettingActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private PermissionSettingActivity target;

  private View destroyTvView;
  private View photoPermissionView;
  private View micPermissionView;

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // The window's decor view is used as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and puts the description string in
    // the error message.
    view = Utils.findRequiredView(source, R.id.destroyTv, "field 'destroyTv' and method 'onClick'");
    target.destroyTv = Utils.castView(view, R.id.destroyTv, "field 'destroyTv'", TextView.class);
    // Kept so unbind can detach this listener later; the same applies to the two row views below.
    destroyTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap on destroyTv does not
    // open two log-off dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoPermissionRLayout, "method 'onClick'");
    photoPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.micPermissionRLayout, "method 'onClick'");
    micPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.destroyTv = null;

    // Taking the listeners off stops the views from holding the activity through the anonymous
    // listeners.
    destroyTvView.setOnClickListener(null);
    destroyTvView = null;
    photoPermissionView.setOnClickListener(null);
    photoPermissionView = null;
    micPermissionView.setOnClickListener(null);
    micPermissionView = null;

    super.unbind();
  }
}
