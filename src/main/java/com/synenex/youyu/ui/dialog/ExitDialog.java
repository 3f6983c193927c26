/*
 * Confirms logging out. On confirm it clears the stored user detail and user info, sets an empty
 * UserInfo on the application, opens the splash screen with the logout action, disconnects the
 * RongIM client and sends an RxBus event.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.ui.page.SplashActivity;

import gorden.rxbus2.RxBus;

import io.rong.imkit.RongIM;

/**
 * 退出登录确认框：清掉本地的用户信息，回到启屏页（换一个游客token）再去登录
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Activity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_log_off);
        ((TextView) findViewById(R.id.exitTv)).setText(R.string.exit_login);
        findViewById(R.id.continueBrowsingTv).setOnClickListener(v -> dismiss());
        findViewById(R.id.exitTv).setOnClickListener(v -> {
            dismiss();
            UserDetailHelper.delAll();
            UserInfoHelper.delAllUserInfo();
            MyApplication.getInstance().setUserInfo(new UserInfo());
            SplashActivity.intentTo(activity, SplashActivity.ACTION_LOGIN_OUT);
            RongIM.getInstance().disconnect();
            // Sent after the cleanup above, so receivers already see the logged-out state.
            RxBus.get().send(2);
        });
    }
}
