/*
 * Binds SplashActivity's ad image and timer text fields, and routes clicks on timeLLayout to its
 * onClick. The clicked view is kept in a field so unbind can detach its listener. unbind clears
 * the target first, so a second call throws.
 */
package com.synenex.youyu.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class SplashActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private SplashActivity target;

  private View view7f0904d4;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.adIv = Utils.findRequiredViewAsType(source, R.id.adIv, "field 'adIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeLLayout, "method 'onClick'");
    view7f0904d4 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adIv = null;
    target.timeTv = null;

    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;

    super.unbind();
  }
}
