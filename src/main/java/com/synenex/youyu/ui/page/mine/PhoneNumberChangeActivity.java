/*
 * Changes the account's phone number in two steps: the user first proves the current number with
 * an SMS code, then enters a new number and binds it with a second code. isNewPhone decides which
 * step the commit button runs, and sessionId, returned by send-code, goes with each code check. A
 * main-looper Handler runs a 60-second countdown on the get-code button through a static runnable
 * that holds the activity weakly. handlerIsRunning blocks new code requests while the countdown
 * runs. After a successful bind, the cached user detail is updated, code 18 is sent on RxBus and
 * the screen closes.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.SendCodeResult;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PhoneNumberChangeActivity extends AbstractActivity {

    public static void intentTo(Context context, String telPhone) {
        Intent intent = new Intent(context, PhoneNumberChangeActivity.class);
        intent.putExtra("telPhone", telPhone);
        context.startActivity(intent);
    }

    @BindView(R.id.phoneEText)
    EditText phoneEText;
    @BindView(R.id.oldIv)
    ImageView oldIv;
    @BindView(R.id.newIv)
    ImageView newIv;
    @BindView(R.id.validateCodeEText)
    EditText validateCodeEText;
    @BindView(R.id.getVerificationCodeTv)
    TextView getVerificationCodeTv;
    @BindView(R.id.commitTv)
    TextView commitTv;

    private Handler myHandler;
    private MyRunnable myRunnable;
    private boolean handlerIsRunning;
    private int nextNum = 60;
    private String sessionId;
    private boolean isNewPhone = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_phone_number_change;
    }

    @Override
    public void initView() {
        // Step one shows the current number and locks the field, so the first code goes to that
        // number.
        String telPhone = getIntent().getStringExtra("telPhone");
        phoneEText.setText(telPhone);
        phoneEText.setEnabled(false);

        // The commit button is enabled only when a code has been sent (sessionId set), the phone
        // field holds a valid mobile number and the typed code has 4 to 6 characters. For example,
        // "12345" enables it and "123" disables it. If sessionId is empty or the phone is invalid,
        // the method returns early and leaves the button's state as it was.
        validateCodeEText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEText.getText().toString().trim();
                if (TextUtils.isEmpty(sessionId) || !Util.isMobilePhone(phone))
                    return;
                String code = s.toString();
                commitTv.setEnabled(code.length() >= 4 && code.length() <= 6);
            }
        });

    }

    @Override
    public void loadData() {
        // Both must exist before any send-code request succeeds, because the success callback
        // posts myRunnable to myHandler.
        myRunnable = new MyRunnable(PhoneNumberChangeActivity.this);
        myHandler = new Handler(getMainLooper());
    }

    @Override
    public String getPageName() {
        return getString(R.string.phone_number_change);
    }

    @OnClick({R.id.getVerificationCodeTv, R.id.commitTv})
    public void onClick(View v) {
        if (v.getId() == R.id.getVerificationCodeTv) {
            getVerificationCode();
        } else if (v.getId() == R.id.commitTv) {
            // isNewPhone becomes true only after the old number's code has been verified.
            if (isNewPhone)
                bindNewPhone();
            else
                checkVerificationCode();
        }
    }


    public void getVerificationCode() {
        // handlerIsRunning is set by the first countdown tick, not here, so taps are blocked only
        // after a send-code request has succeeded.
        if (handlerIsRunning)
            return;

        String phone = phoneEText.getText().toString().trim();
        if (!Util.isMobilePhone(phone)) {
            showMsg("手机号码格式不正确");
            return;
        }
        showCommitDialog("正在获取验证码");
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/login-or-reg/send-code", param, new ResultCallback<SendCodeResult, ResultEntity<SendCodeResult>>() {

            @Override
            public void reqBackSuccess(SendCodeResult data) {
                dismissCommitDialog();
                // checkVerificationCode and bindNewPhone send this session ID with the code, so
                // the check matches the most recently sent code.
                sessionId = data.getSessionId();
                // post runs the first tick at once: nextNum goes from 60 to 59 and the button
                // shows 59 straight away.
                myHandler.post(myRunnable);
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    /**
     * 验证旧的手机号
     */
    private void checkVerificationCode() {
        String code = validateCodeEText.getText().toString().trim();
        Map<String, Object> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("code", code);
        showCommitDialog(getString(R.string.check_validatecode_ing));
        RequestHelper.exePostJson("https://app-server.example/api/user/phone/verify/code", param, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                dismissCommitDialog();
                // Switches to step two: the step icons swap, both fields are cleared and the phone
                // field is unlocked for the new number.
                isNewPhone = true;
                oldIv.setImageResource(R.mipmap.ic_old_phone_durk);
                newIv.setImageResource(R.mipmap.ic_new_phone_light);
                validateCodeEText.setText(null);
                phoneEText.setText(null);
                phoneEText.setEnabled(true);

                // Stops any running countdown and resets its state, so a code for the new number
                // can be requested at once. Clearing sessionId keeps commitTv disabled until that
                // code is sent, because the text watcher returns early while sessionId is empty.
                myHandler.removeCallbacks(myRunnable);
                handlerIsRunning = false;
                getVerificationCodeTv.setText(R.string.get_verification_code);
                commitTv.setText(R.string.confirm_bind_phone);
                commitTv.setEnabled(false);
                sessionId = null;
                nextNum = 60;
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    private void bindNewPhone() {
        String newPhone = phoneEText.getText().toString().trim();
        // Checked again here because the phone field is now editable.
        if (!Util.isMobilePhone(newPhone)) {
            showMsg("手机号码格式不正确");
            return;
        }
        String code = validateCodeEText.getText().toString().trim();
        Map<String, Object> param = new HashMap<>();
        param.put("newPhone", newPhone);
        // Here sessionId belongs to the code sent to the new number, since step two cleared the
        // old one.
        param.put("sessionId", sessionId);
        param.put("code", code);
        showCommitDialog(getString(R.string.bind_phone_ing));
        RequestHelper.exePostJson("https://app-server.example/api/user/phone/change/bind", param, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                dismissCommitDialog();
                showMsg(getString(R.string.bind_phone_success));
                // The local copy is updated only if a cached user exists.
                UserDetail mineInfo = UserDetailHelper.getMineInfo();
                if (mineInfo != null) {
                    mineInfo.setUser_phone(newPhone);
                    UserDetailHelper.insertOrUpdateMineInfo(mineInfo);
                }
                // 通知手机号已绑定
                RxBus.get().send(18);
                // The screen closes only on success; on failure the user stays on step two and can
                // retry.
                finish();
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    /**
     * Static, and holding the activity weakly, so a pending delayed post does not keep a destroyed
     * activity alive; run does nothing if the activity is gone.
     */
    private static class MyRunnable implements Runnable {
        WeakReference<PhoneNumberChangeActivity> weakReference;

        public MyRunnable(PhoneNumberChangeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PhoneNumberChangeActivity phoneNumberChangeActivity = weakReference.get();
            if (phoneNumberChangeActivity == null) return;
            phoneNumberChangeActivity.handlerIsRunning = true;
            // Counting from 60, the button shows 59 down to 1, one second apart. The tick that
            // reaches 0 resets nextNum to 60, clears handlerIsRunning, restores the grey color and
            // the original text, and posts nothing more.
            phoneNumberChangeActivity.nextNum--;
            if (phoneNumberChangeActivity.nextNum == 0) {
                phoneNumberChangeActivity.handlerIsRunning = false;
                phoneNumberChangeActivity.nextNum = 60;
                phoneNumberChangeActivity.getVerificationCodeTv.setTextColor(ContextCompat.getColor(phoneNumberChangeActivity, R.color.hintColorBCBCBC));
                phoneNumberChangeActivity.getVerificationCodeTv.setText(phoneNumberChangeActivity.getString(R.string.get_verification_code));//重新获取
            } else {
                phoneNumberChangeActivity.getVerificationCodeTv.setTextColor(ContextCompat.getColor(phoneNumberChangeActivity, R.color.label_4CA0F8_color));
                phoneNumberChangeActivity.getVerificationCodeTv.setText(phoneNumberChangeActivity.getString(R.string.get_verification_code_, phoneNumberChangeActivity.nextNum + ""));
                // The same runnable posts itself again, one second later, for the next tick.
                phoneNumberChangeActivity.myHandler.postDelayed(phoneNumberChangeActivity.myRunnable, 1000);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick, so the countdown stops when the screen is destroyed.
        myHandler.removeCallbacks(myRunnable);
    }

}
