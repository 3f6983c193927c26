/*
 * Shows a launch screen that counts down and then opens the main page, also opening login on top
 * when started with the logout action. When AdHelper has a stored splash ad, it is shown, its show
 * count is raised, and the countdown starts at once; without one, the countdown starts only after
 * the token refresh succeeds. On first use a policy dialog appears first, and the countdown begins
 * once the user answers it. A fresh ad list is fetched on each launch for later launches. The back
 * key is blocked, and tapping the timer skips ahead.
 */
package com.synenex.youyu.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.config.RongConfig;
import com.synenex.youyu.config.UmConfig;
import com.synenex.youyu.database.AdHelper;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.PolicyDialog;
import com.synenex.youyu.ui.listener.PolicyBtnClickListener;
import com.synenex.youyu.ui.page.login.LoginActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AbstractActivity implements PolicyBtnClickListener {
    @BindView(R.id.adIv)
    ImageView adIv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    public static final String ACTION_LOGIN_OUT="login_out";

    /**
     * Intent action this page was started with; ACTION_LOGIN_OUT makes every exit path open
     * LoginActivity after MainActivity.
     */
    private String action;
    /*login_out:登出之后返回添加的action*/
    private boolean haveAd = false;
    /**
     * Read from the youyushe preferences in initView; it stays true until the policy dialog is
     * accepted.
     */
    private boolean firstUse=false;
    /**
     * Countdown value shown in timeTv; each tick lowers it before it is displayed.
     */
    private int second = 3;
    /**
     * Runs on the main looper so it can touch views, and each what=1 message is one tick. Trace: 3
     * becomes 2 and shows "2S", then 1 and "1S", then 0 and "0S" and leaves, so the page closes
     * about three seconds after the first send.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            second--;
            if(second>0){
                timeTv.setText(second+"S");
                handler.sendEmptyMessageDelayed(1,1000);
            }else {
                timeTv.setText(second+"S");
                MainActivity.intentTo(SplashActivity.this);
                if(ACTION_LOGIN_OUT.equals(action)){
                    LoginActivity.intentTo(SplashActivity.this);
                }
                finish();
            }
        }
    };

    /**
     * NEW_TASK is added when the context is not an Activity or is an Activity already destroyed; a
     * live Activity starts this page without it.
     */
    public static void intentTo(Context context, String action) {
        Intent intent = new Intent(context, SplashActivity.class);
        if(context instanceof Activity){
            if(((Activity) context).isDestroyed()){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction(action);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public String getPageName() {
        return "启屏页";
    }

    @Override
    public void initView() {
        setShowTitle(false);
        // Read before anything can navigate, because the handler and onClick compare it with
        // ACTION_LOGIN_OUT.
        action=getIntent().getAction();

        // Defaults to true when the key is absent, so a fresh install sees the policy dialog.
        firstUse=SPUtils.getInstance("youyushe").getBoolean("first_use",true);//第一次使用，显示隐私协议弹框

        Ad splashAd = AdHelper.getShowCountLessAd(Ad.LOCATION_SPLASH);
        if (splashAd != null) {
            haveAd = true;
            // The show count is raised and saved before the image loads, so a failed load still
            // counts as one showing.
            splashAd.setShowCount(splashAd.getShowCount()+1);
            AdHelper.updateAd(splashAd);
            // Glide hands over the drawable in a callback; a failed load leaves adIv as it was.
            Glide.with(this)
                    .asDrawable()
                    .load(splashAd.getUrl())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            adIv.setImageDrawable(resource);
                        }
                    });
            // With an ad, the countdown or policy dialog starts here instead of waiting for the
            // token refresh.
            intentToMain();
        }
    }

    @Override
    public void loadData() {
        // The ad request only updates the stored ads, so its result affects the ad choice on later
        // launches, not this one.
        getSplashAd();
        String token=MyApplication.getInstance().getUserInfo().getToken();
        Map<String, Object> params = new HashMap<>();
        params.put("_token", token);
        RequestHelper.exeHttpGetParams("https://api.app-backend.example/api/system/token/refresh", params, new ResultCallback<String, ResultEntity<String>>() {
            @Override
            public void reqBackSuccess(String newToken) {
                UserInfo storedUserInfo = UserInfoHelper.getUserInfo();
                if (storedUserInfo.getId() != null) {//本地用户信息数据不为空
                    storedUserInfo.setToken(newToken);
                    UserInfoHelper.updateUserInfo(storedUserInfo);
                    MyApplication.getInstance().setUserInfo(storedUserInfo);
                } else {
                    UserInfo info=new UserInfo();
                    info.setToken(newToken);
                    MyApplication.getInstance().setUserInfo(info);
                }
                // Without an ad, this success callback is what starts the countdown; a failure
                // only writes a log line.
                if (!haveAd) {
                    intentToMain();
                }
            }

            @Override
            public void backFailure(BackError mError) {
                Log.e("------","获取token失败");
            }
        });
    }

    private void getSplashAd() {
        RequestHelper.exeHttpGetParams("https://api.app-backend.example/api/system/banner/open-app-ad", null, new ResultCallback<java.util.List<Ad>, ResultEntity<List<Ad>>>() {
            @Override
            public void reqBackSuccess(List<Ad> ads) {
                // The ads are tagged as LOCATION_SPLASH so they line up with the getShowCountLessAd
                // lookup on a later launch.
                for (Ad ad : ads) {
                    ad.setAdLocation(Ad.LOCATION_SPLASH);
                }
                AdHelper.insertOrUpdateAds(ads, Ad.LOCATION_SPLASH);
            }

            @Override
            public void backFailure(BackError mError) {
            }
        });
    }

    private void intentToMain() {
        // The token callback can arrive after the page has gone, and returning here keeps a dialog
        // from opening on a destroyed Activity.
        if (isDestroyed()) {
            return;
        }
        // On first use the countdown waits for the dialog's answer. The dialog cannot be
        // cancelled, so one of its two buttons must be pressed.
        if(firstUse){
            PolicyDialog policyDialog=new PolicyDialog(this);
            policyDialog.setCancelable(false);
            policyDialog.setPolicyBtnClickListener(this);
            policyDialog.show();
        }else {
            handler.sendEmptyMessageDelayed(1,1000);
        }
    }

    @OnClick(R.id.timeLLayout)
    public void onClick(View v) {
        // With no token, the page just closes without opening MainActivity. With a token, it
        // cancels pending ticks so the handler cannot open MainActivity a second time, then
        // navigates the same way the countdown does.
        if(TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getToken())){
            handler.removeMessages(1);
            finish();
        }else {
            handler.removeMessages(1);
            MainActivity.intentTo(this);
            if(ACTION_LOGIN_OUT.equals(action)){
                LoginActivity.intentTo(this);
            }
            finish();
        }

    }

    /*禁止返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPolicyBtnClicked(boolean confirm) {
        // Both answers start the countdown. Only acceptance clears first_use, so the dialog won't
        // show again, and it also runs UmConfig.preInit and RongConfig.init. Declining leaves
        // first_use true, so the dialog returns on the next launch.
        if(confirm){
            SPUtils.getInstance("youyushe").put("first_use",false);
            handler.sendEmptyMessageDelayed(1,1000);
            //设置项目未各种平台的key参数
            UmConfig.preInit();
            RongConfig.init();
        }else {
            //直接进主页
            handler.sendEmptyMessageDelayed(1,1000);
        }
    }
}
