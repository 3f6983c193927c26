/*
 * Binds PhoneNumberChangeActivity's six view fields from the source view using ButterKnife. Clicks
 * on the get-code and commit views go to the activity's onClick through debouncing listeners. The
 * views that have click bindings are also kept here, so unbind can take their listeners off.
 * unbind then nulls the activity's view fields, and a second call throws.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class PhoneNumberChangeActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private PhoneNumberChangeActivity target;

  private View getVerificationCodeView;
  private View commitView;

  public PhoneNumberChangeActivity_ViewBinding(PhoneNumberChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberChangeActivity_ViewBinding(final PhoneNumberChangeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or the
    // view is of another type.
    target.phoneEText = Utils.findRequiredViewAsType(source, R.id.phoneEText, "field 'phoneEText'", EditText.class);
    target.oldIv = Utils.findRequiredViewAsType(source, R.id.oldIv, "field 'oldIv'", ImageView.class);
    target.newIv = Utils.findRequiredViewAsType(source, R.id.newIv, "field 'newIv'", ImageView.class);
    target.validateCodeEText = Utils.findRequiredViewAsType(source, R.id.validateCodeEText, "field 'validateCodeEText'", EditText.class);
    // A view that needs both a field and a click handler is found once, cast for the field, and
    // kept as a plain View for its listener.
    view = Utils.findRequiredView(source, R.id.getVerificationCodeTv, "field 'getVerificationCodeTv' and method 'onClick'");
    target.getVerificationCodeTv = Utils.castView(view, R.id.getVerificationCodeTv, "field 'getVerificationCodeTv'", TextView.class);
    getVerificationCodeView = view;
    // Both listeners call the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'onClick'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberChangeActivity target = this.target;
    // Cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so they do not outlive the binding.
    target.phoneEText = null;
    target.oldIv = null;
    target.newIv = null;
    target.validateCodeEText = null;
    target.getVerificationCodeTv = null;
    target.commitTv = null;

    // The stored views are still needed here to take the listeners off, so they are nulled only
    // afterwards.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
