/*
 * Prompt asking the user to log in or register, shown as a centred dialog sized to the display
 * width minus a fixed margin on each side. The login/register button opens LoginActivity and the
 * close icon does nothing else, and every handled click ends in dismiss. The context must be an
 * Activity, since onCreate casts it to read the display width.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.login.LoginActivity;

public class LoginTipsDialog extends Dialog {
    private Context context;

    public LoginTipsDialog(Context context) {
        // Theme id 0 makes Dialog fall back to the default dialog theme of the given context.
        this(context, 0);
    }

    public LoginTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LoginTipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_login_tips);
        ButterKnife.bind(this);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, on a 1080 px display where dp2px returns 141 for 47 dp, the width becomes
        // 1080 − 282 = 798 px.
        layoutParams.width = display.getWidth() - NiceUtil.dp2px(context, 47) * 2;
        getWindow().setAttributes(layoutParams);
    }


    @OnClick({R.id.loginRegisterBtn, R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginRegisterBtn:
                // getContext() returns the dialog's own themed context, not the stored field, and
                // that context launches the login screen.
                LoginActivity.intentTo(getContext());
                break;
            default:
                break;
        }

        // dismiss runs after the switch for every id, so closeIv needs no case of its own.
        dismiss();
    }

    /**
     * Assigned by the binding class when ButterKnife.bind runs in onCreate, and cleared by its
     * unbind.
     */
    @BindView(R.id.loginRegisterBtn)
    TextView loginRegisterBtn;
}
