/*
 * Consent dialog for the privacy policy. It shows the policy_tips text with the bracketed policy
 * title made into a coloured, non-underlined link that opens WebViewActivity on the privacy page.
 * Its two buttons report the user's choice through PolicyBtnClickListener: true for
 * continueBrowsingTv, false for exitTv. setPolicyBtnClickListener must be called before either
 * button is clicked. The context must be an Activity because onCreate casts it to size the window.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.listener.PolicyBtnClickListener;
import com.synenex.youyu.ui.page.login.WebViewActivity;

public class PolicyDialog extends Dialog {

    private Context context;
    @BindView(R.id.policyTv)
    TextView policyTv;

    public PolicyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PolicyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Receives the accept or decline result; it stays null until set and is never cleared here.
     */
    private PolicyBtnClickListener policyBtnClickListener;

    public void setPolicyBtnClickListener(PolicyBtnClickListener policyBtnClickListener) {
        this.policyBtnClickListener = policyBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_policy);
        ButterKnife.bind(this);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, on a 1080 px display where dp2px returns 141, the width is 1080 − 282 = 798
        // px.
        layoutParams.width = display.getWidth() - NiceUtil.dp2px(context, 47) * 2;
        getWindow().setAttributes(layoutParams);

        // The link range is found by searching this resource for the bracketed title, so the
        // string must contain that exact text; if it does not, indexOf gives -1 and setSpan
        // rejects the negative start.
        String policyTips = context.getString(R.string.policy_tips);
        SpannableString spannableString = new SpannableString(policyTips);

        //隐私政策点击事件
        ClickableSpan policyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.intentTo(context, context.getString(R.string.privacy_policy_), "http://static.example/default/privacy-policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is removed here; the link colour comes from the
                // ForegroundColorSpan set over the same range.
                ds.setUnderlineText(false);
            }
        };
        int policyStartIndex = policyTips.indexOf("《隐私政策》");
        // The end is the start plus the title length; the title is 6 characters, so a title found
        // at index 10 covers 10 up to 16, exclusive.
        int policyEndIndex = policyStartIndex + "《隐私政策》".length();
        spannableString.setSpan(policyClickableSpan, policyStartIndex, policyEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.label_4CA0F8_color)), policyStartIndex, policyEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        policyTv.setText(spannableString);
        // Without a LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not react.
        policyTv.setMovementMethod(new LinkMovementMethod());

    }

    @OnClick({R.id.continueBrowsingTv, R.id.exitTv})
    public void onClick(View view) {
        // Both buttons dismiss first, and only then is the listener told the choice; a listener
        // that was never set throws a NullPointerException after the dialog is already closing.
        dismiss();

        switch (view.getId()) {
            case R.id.continueBrowsingTv:
                policyBtnClickListener.onPolicyBtnClicked(true);
                break;
            case R.id.exitTv:
                policyBtnClickListener.onPolicyBtnClicked(false);
                break;
            default:
                break;
        }

    }
}
