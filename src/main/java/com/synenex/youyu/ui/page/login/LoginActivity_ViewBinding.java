/*
 * Binds the login layout's views to LoginActivity fields and routes their events to the activity's
 * handlers. The constructor looks up each required view under the source root and casts the ones
 * stored in fields. It wraps clicks in DebouncingOnClickListener instances that call onClick, and
 * attaches a checked-change listener that calls onCheckedChanged. It keeps its own reference to
 * every view that got a listener so unbind can detach them. unbind works once: it clears the
 * target, nulls the activity's fields, removes the listeners, then calls the parent unbind.
 */
package com.synenex.youyu.ui.page.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class LoginActivity_ViewBinding extends AbstractActivity_ViewBinding {
  /**
   * The activity being bound; it becomes null on unbind, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Views that carry listeners are held here because closeBtn and privacyPolicyTv have no activity
   * field to reach them through.
   */
  private View countryCodeTvView;
  private View getVerificationCodeTvView;
  private View userProtocolCBoxView;
  private View userProtocolTvView;
  private View loginBtnView;
  private View closeBtnView;
  private View privacyPolicyTvView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.countryCodeTv, "field 'countryCodeTv' and method 'onClick'");
    target.countryCodeTv = Utils.castView(view, R.id.countryCodeTv, "field 'countryCodeTv'", TextView.class);
    countryCodeTvView = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a fast double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.phoneEText = Utils.findRequiredViewAsType(source, R.id.phoneEText, "field 'phoneEText'", EditText.class);
    target.verificationCodeEText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEText, "field 'verificationCodeEText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerificationCodeTv, "field 'getVerificationCodeTv' and method 'onClick'");
    target.getVerificationCodeTv = Utils.castView(view, R.id.getVerificationCodeTv, "field 'getVerificationCodeTv'", TextView.class);
    getVerificationCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userProtocolCBox, "field 'userProtocolCBox' and method 'onCheckedChanged'");
    target.userProtocolCBox = Utils.castView(view, R.id.userProtocolCBox, "field 'userProtocolCBox'", CheckBox.class);
    userProtocolCBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userProtocolTv, "field 'userProtocolTv' and method 'onClick'");
    target.userProtocolTv = Utils.castView(view, R.id.userProtocolTv, "field 'userProtocolTv'", TextView.class);
    userProtocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.errorTipsTv = Utils.findRequiredViewAsType(source, R.id.errorTipsTv, "field 'errorTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyTv, "method 'onClick'");
    privacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeTv = null;
    target.phoneEText = null;
    target.verificationCodeEText = null;
    target.getVerificationCodeTv = null;
    target.userProtocolCBox = null;
    target.userProtocolTv = null;
    target.loginBtn = null;
    target.errorTipsTv = null;

    // Removing the listeners stops the views from calling into an activity that has been unbound.
    countryCodeTvView.setOnClickListener(null);
    countryCodeTvView = null;
    getVerificationCodeTvView.setOnClickListener(null);
    getVerificationCodeTvView = null;
    ((CompoundButton) userProtocolCBoxView).setOnCheckedChangeListener(null);
    userProtocolCBoxView = null;
    userProtocolTvView.setOnClickListener(null);
    userProtocolTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;

    // The parent unbind runs last, after this subclass's bindings are cleared.
    super.unbind();
  }
}
