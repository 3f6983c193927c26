/*
 * Binds PublishSuccessActivity's tip text and confirm button, and routes debounced clicks on the
 * button to the activity's no-argument onClick. unbind clears both fields and the listener, and
 * throws if it is called twice.
 */
package com.synenex.youyu.ui.page.publish;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class PublishSuccessActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private PublishSuccessActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been nulled.
   */
  private View view7f0801f9;

  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishSuccessActivity_ViewBinding(final PublishSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.successTipsTv = Utils.findRequiredViewAsType(source, R.id.successTipsTv, "field 'successTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", TextView.class);
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the target method takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PublishSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successTipsTv = null;
    target.sureBtn = null;

    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;

    super.unbind();
  }
}
