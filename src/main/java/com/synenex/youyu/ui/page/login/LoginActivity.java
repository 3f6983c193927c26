/*
 * Drives phone-number login. The user requests a verification code, and a one-second countdown on
 * a main-looper Handler blocks repeat requests. The login call then sends the phone, the code and
 * the sessionId returned by the code request. On success the tokens go into the application's user
 * info and any cached user row, the user detail record is fetched and stored, and a RongIM
 * connection is opened with the returned token. The countdown state (nextNum, handlerIsRunning) is
 * shared between the activity and a static runnable; loadData must run before a code request
 * because it creates both the runnable and the handler.
 */
package com.synenex.youyu.ui.page.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.config.RongConfig;
import com.synenex.youyu.config.UmConfig;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.LoginResult;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.SendCodeResult;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.SPUtils;

import gorden.rxbus2.RxBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends AbstractActivity {

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public String getPageName() {
        return "登录";
    }

    @BindView(R.id.countryCodeTv)
    TextView countryCodeTv;
    @BindView(R.id.phoneEText)
    EditText phoneEText;
    @BindView(R.id.verificationCodeEText)
    EditText verificationCodeEText;
    @BindView(R.id.getVerificationCodeTv)
    TextView getVerificationCodeTv;
    @BindView(R.id.userProtocolCBox)
    CheckBox userProtocolCBox;
    @BindView(R.id.userProtocolTv)
    TextView userProtocolTv;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.errorTipsTv)
    TextView errorTipsTv;

    /**
     * Main-thread handler and the runnable it replays once a second for the resend countdown; both
     * are assigned in loadData and cleared from the queue in onDestroy.
     */
    private Handler myHandler;
    private MyRunnable myRunnable;

    /**
     * Seconds left in the resend countdown. The runnable decrements it before displaying it, so
     * the first label shows 59, and it goes back to 60 when it reaches 0.
     */
    private int nextNum = 60;
    /**
     * Server session id from the last successful code request, held only in memory; login sends it
     * back with the code and refuses to run while it is empty.
     */
    private String sessionId;
    /**
     * Set from the first countdown tick until the count reaches 0; getVerificationCode returns
     * early while it is true.
     */
    private boolean handlerIsRunning;

    @Override
    public void initView() {
        setShowTitle(false);
    }

    @Override
    public void loadData() {
        myRunnable = new MyRunnable(this);
        myHandler = new Handler(getMainLooper());
    }

    /**
     * The login button follows the agreement box, so it can only be pressed while the box is
     * checked.
     */
    @OnCheckedChanged(R.id.userProtocolCBox)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        loginBtn.setEnabled(isChecked);
    }

    @OnClick({
            R.id.closeBtn,
            R.id.countryCodeTv,
            R.id.getVerificationCodeTv,

            R.id.userProtocolTv,
            R.id.privacyPolicyTv,

            R.id.loginBtn
    })
    public void onClick(View v) {
        // Dispatches by view id; the country-code tap has no action.
        if (v.getId() == R.id.closeBtn) {
            finish();
        } else if (v.getId() == R.id.countryCodeTv) {

        } else if (v.getId() == R.id.getVerificationCodeTv) {
            getVerificationCode();
        } else if (v.getId() == R.id.userProtocolTv) {
            // Both legal pages open in WebViewActivity with a localized title and a fixed page
            // address.
            WebViewActivity.intentTo(this, getString(R.string.use_protocol_), "http://static.sample-site.example/default/user-service-agreement.html");
        } else if (v.getId() == R.id.privacyPolicyTv) {
            WebViewActivity.intentTo(this, getString(R.string.privacy_policy_), "http://static.sample-site.example/default/privacy-policy.html");
        } else if (v.getId() == R.id.loginBtn) {
            login();
        }
    }

    public void getVerificationCode() {
        // Taps during the countdown are ignored, which allows one code request per 60-second
        // window.
        if (handlerIsRunning) {
            return;
        }

        final String phone = phoneEText.getText().toString().trim();
        // Invalid numbers are rejected before any progress dialog or network call.
        if (!Util.isMobilePhone(phone)) {
            showMsg("手机号码格式不正确");
            return;
        }

        showCommitDialog("正在获取验证码");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        // On success the sessionId is kept for login, and the runnable is posted at once to start
        // the countdown. On failure the error appears both in the inline tip and as a message, and
        // no countdown starts, so the user can retry immediately.
        RequestHelper.exeHttpGetParams("https://game.sample-site.example/api/user/login-or-reg/send-code", params, new ResultCallback<SendCodeResult, ResultEntity<SendCodeResult>>() {
            @Override
            public void reqBackSuccess(SendCodeResult entity) {
                dismissCommitDialog();
                sessionId = entity.getSessionId();
                myHandler.post(myRunnable);
            }

            @Override
            public void backFailure(BackError e) {
                dismissCommitDialog();
                setError(e.getMessage());
                showMsg(e.getMessage());
            }
        });
    }

    public void login() {
        // The "first_use" flag in the "youyushe" preferences defaults to true. On the first login
        // tap, UmConfig.preInit and RongConfig.init run once and the flag is stored as false. This
        // happens before the input checks, so even a rejected attempt uses it up.
        SPUtils spUtils = SPUtils.getInstance("youyushe");
        if (spUtils.getBoolean("first_use", true)) {
            spUtils.put("first_use", false);

            // 首次使用时初始化友盟和融云
            UmConfig.preInit();
            RongConfig.init();
        }

        final String phone = phoneEText.getText().toString().trim();
        final String verification = verificationCodeEText.getText().toString().trim();
        if (!Util.isMobilePhone(phone)) {
            showMsg("手机号码格式不正确");
            return;
        }
        // A code must have been requested successfully in this activity instance, because
        // sessionId is not persisted.
        if (TextUtils.isEmpty(sessionId)) {
            showMsg("请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            showMsg("请输入验证码");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify", verification);
        params.put("sessionId", sessionId);

        showCommitDialog("正在登录");
        // On success the progress dialog stays open until loadUserDetail's request finishes; only
        // the failure branch here dismisses it.
        RequestHelper.exePostJson("https://game.sample-site.example/api/user/login-or-reg/execute", params, new ResultCallback<LoginResult, ResultEntity<LoginResult>>() {
            @Override
            public void reqBackSuccess(LoginResult entity) {
                // saveUserInfo must run first. loadUserDetail reads the cached user immediately
                // and copies its token into the stored detail, so the cache must already hold the
                // new token.
                saveUserInfo(entity);
                loadUserDetail(entity);

                // 链接融云服务器
                RongIM.connect(entity.getRongyunToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String id) {
                        Log.e("----", "融云链接成功：" + id);

                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                        } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                        Log.e("----", "融云链接成功数据库已打开");
                    }
                });
            }

            @Override
            public void backFailure(BackError e) {
                dismissCommitDialog();
                setError(e.getMessage());
                showMsg(e.getMessage());
            }
        });
    }

    /**
     * Writes the new token and RongIM token into the in-memory user held by MyApplication. If the
     * database already has a user row (non-null id), that row gets them too; with no cached user,
     * only the in-memory copy changes.
     */
    private void saveUserInfo(LoginResult entity) {
        String token = entity.getToken();
        String rongyunToken = entity.getRongyunToken();

        MyApplication application = MyApplication.getInstance();
        UserInfo userInfo = application.getUserInfo();
        userInfo.setToken(token);
        userInfo.setRongyunToken(rongyunToken);

        // 已有缓存用户时同步更新token
        UserInfo cache = UserInfoHelper.getUserInfo();
        if (cache.getId() != null) {
            cache.setToken(token);
            cache.setRongyunToken(rongyunToken);
            UserInfoHelper.updateUserInfo(cache);
        }
    }

    /**
     * Shows the inline error line, formatting the message into the error_tips string resource.
     */
    private void setError(String errorMsg) {
        errorTipsTv.setVisibility(View.VISIBLE);
        errorTipsTv.setText(getString(R.string.error_tips, errorMsg));
    }

    /**
     * Fetches the user detail without parameters and stores it as the local "mine" record. It then
     * shows the success message, sends an RxBus event, closes the screen and, for a registration
     * result, calls onRegisterSuccess.
     */
    private void loadUserDetail(LoginResult loginResult) {
        final UserInfo userInfo = UserInfoHelper.getUserInfo();
        // 获取个人信息详情
        RequestHelper.exeHttpGetParams("https://game.sample-site.example/api/user/detail-info", null, new ResultCallback<UserDetail, ResultEntity<UserDetail>>() {
            @Override
            public void reqBackSuccess(UserDetail entity) {
                dismissCommitDialog();
                // A null body closes the dialog but saves nothing and leaves the screen open.
                if (entity == null) {
                    return;
                }

                UserDetail cache = UserDetailHelper.getMineInfo();

                // The stored detail takes its access token from the cached user read when this
                // method began. It also keeps the local id of any existing record, so
                // insertOrUpdateMineInfo replaces that record instead of adding one.
                entity.setAccess_token(userInfo.getToken());
                if (cache != null && cache.getId() != null) {
                    entity.setId(cache.getId());
                }

                // 保存到数据库
                UserDetailHelper.insertOrUpdateMineInfo(entity);

                showMsg(getString(R.string.login_success));
                // 发送登陆成功事件
                RxBus.get().send(19);
                finish();

                // 新注册用户
                if (loginResult.getAction() == LoginResult.ACTION_REG) {
                    MyApplication.getInstance().onRegisterSuccess();
                }
            }

            // On failure, the tokens already written by saveUserInfo stay in place and the screen
            // stays open.
            @Override
            public void backFailure(BackError e) {
                dismissCommitDialog();
                showMsg(e.getMessage());
            }
        });
    }

    /**
     * A static class holding a weak reference, so a pending delayed post does not keep a finished
     * activity reachable; each run is one countdown tick.
     */
    private static class MyRunnable implements Runnable {
        WeakReference<LoginActivity> weakReference;

        public MyRunnable(LoginActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            LoginActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            // Example: from 60, the first tick shows 59 in the blue color and reposts after 1000
            // ms. The sixtieth tick brings it to 0, clears the flag, restores 60 and the grey
            // label, and stops reposting.
            activity.handlerIsRunning = true;
            activity.nextNum--;
            if (activity.nextNum == 0) {
                activity.handlerIsRunning = false;

                activity.nextNum = 60;
                activity.getVerificationCodeTv.setTextColor(ContextCompat.getColor(activity, R.color.hintColorBCBCBC));
                activity.getVerificationCodeTv.setText(activity.getString(R.string.get_verification_code));
            } else {
                activity.getVerificationCodeTv.setTextColor(ContextCompat.getColor(activity, R.color.label_4CA0F8_color));
                activity.getVerificationCodeTv.setText(activity.getString(R.string.get_verification_code_, String.valueOf(activity.nextNum)));
                activity.myHandler.postDelayed(activity.myRunnable, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the runnable from touching views after the activity is
        // destroyed.
        myHandler.removeCallbacks(myRunnable);
    }
}
