/*
 * Confirmation dialog for ending the account session, with one button that only closes it and one
 * that runs logOff. onCreate centres the window, binds the two click targets and sets its width to
 * the display width minus a fixed side margin. logOff shows a CommitDialog progress window and
 * posts to the server. On success it wipes the locally stored user tables, installs a UserInfo
 * holding only the token the server returned, relaunches SplashActivity with the logout action and
 * disconnects the IM client. The context passed to any constructor must be an Activity, because
 * onCreate casts it to read the display.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.LoginOutEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.ui.page.SplashActivity;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import io.rong.imkit.RongIM;

public class LogOffDialog extends Dialog {
    /**
     * Used for the Activity cast in onCreate, for string lookups and for the failure toast, so it
     * must stay the Activity that hosts the dialog.
     */
    private Context context;

    public LogOffDialog(Context context) {
        super(context);
        this.context = context;
    }


    public LogOffDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LogOffDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_log_off);
        ButterKnife.bind(this);
        // The transparent window background replaces the default dialog background, so only the
        // inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Width is the display width minus two 47 dp margins. For example, on a 1080 px display
        // where dp2px returns 141, the dialog is 1080 − 282 = 798 px wide; setAttributes must
        // follow the edit for it to take effect.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth() - NiceUtil.dp2px(context, 47) * 2;
        getWindow().setAttributes(layoutParams);
    }


    @OnClick({R.id.continueBrowsingTv, R.id.exitTv})
    public void onClick(View view) {
        // continueBrowsingTv only closes the dialog; exitTv starts logOff, which closes this
        // dialog itself once the request ends.
        switch (view.getId()) {
            case R.id.continueBrowsingTv:
                dismiss();
                break;
            case R.id.exitTv:
                logOff();
                break;
            default:
                break;
        }
    }

    private void logOff() {
        CommitDialog commitDialog = new CommitDialog(context, context.getString(R.string.logoffing));
        // The progress dialog is shown before the request starts, so each callback can dismiss it
        // together with this dialog.
        commitDialog.show();
        RequestHelper.exePostJson("https://game.example/api/user/logoff", null, new ResultCallback<LoginOutEntity, ResultEntity<LoginOutEntity>>() {
            @Override
            public void reqBackSuccess(LoginOutEntity response) {
                commitDialog.dismiss();
                LogOffDialog.this.dismiss();
                //退出
                UserDetailHelper.delAll();
                // Stored user data is cleared first, then the application's current user is
                // replaced by an object carrying only the new token, before SplashActivity is
                // started with the logout action.
                UserInfoHelper.delAllUserInfo();
                UserInfo newUserInfo = new UserInfo();
                newUserInfo.setToken(response.getNewToken());
                MyApplication.getInstance().setUserInfo(newUserInfo);
                SplashActivity.intentTo(MyApplication.getInstance(),SplashActivity.ACTION_LOGIN_OUT);
                //断开融云消息连接
                RongIM.getInstance().disconnect();
                // The IM connection is closed and the value 2 is posted on RxBus only after
                // navigation has been requested.
                RxBus.get().send(2);
            }

            @Override
            public void backFailure(ResultCallback<LoginOutEntity, ResultEntity<LoginOutEntity>>.BackError e) {
                // On failure the server message is shown and both dialogs close, but local user
                // data and the current UserInfo are left as they were.
                ToastView.show(LogOffDialog.this.context, e.getMessage());
                commitDialog.dismiss();
                LogOffDialog.this.dismiss();
            }
        });

    }
}
