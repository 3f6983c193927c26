/*
 * Hosts the app's three main tabs in a pager that a bottom radio group drives, and on loading
 * checks for an app update and connects to RongIM chat. initView sizes the tab icons and wires the
 * radio group so the checked button bolds its label on API 23 and up and jumps the pager to the
 * matching page. loadData starts the version check, then connects with the stored RongIM token
 * unless already connected or no token is stored. A successful connect pushes the user's profile
 * into RongIM's user cache. A second back press within two seconds sends the task to the
 * background, and a bus event with code 2 closes the page.
 */
package com.synenex.youyu.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lihang.ShadowLayout;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.entity.VersionInfo;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.circle.HomeCircleFragment;
import com.synenex.youyu.ui.page.community.HomeCommunityFragment;
import com.synenex.youyu.ui.page.mine.MineFragment;
import com.synenex.youyu.ui.view.NoScrollViewPager;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AbstractActivity {
    @BindView(R.id.mainPageRBtn)
    RadioButton mainPageRBtn;
    @BindView(R.id.circleRBtn)
    RadioButton circleRBtn;
    @BindView(R.id.personalCenterRBtn)
    RadioButton personalCenterRBtn;
    @BindView(R.id.bottom_tab_container)
    RadioGroup bottomTabContainer;
    @BindView(R.id.bottomLayout)
    ShadowLayout bottomLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Registered in loadData before connecting; it only writes a log line when the reported status
     * value is 1 and changes nothing else.
     */
    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            if (connectionStatus.getValue() == 1) {
                Log.e("----", "监听到融云链接成功");
            }
        }
    };

    /**
     * Starts this activity with a plain explicit intent that carries no extras or flags.
     */
    public static void intentTo(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public String getPageName() {
        return MyApplication.getStrings(R.string.home_page);
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.global_bg_color464362;
    }

    @Override
    public void initView() {
        setShowTitle(true, false);
        /*
         * 动态设置图标大小
         * */
        int size = (int) getResources().getDimension(R.dimen.dp_25);
        // Index 1 of getCompoundDrawables is the top drawable. setCompoundDrawables, unlike the
        // Intrinsic variant, uses the bounds set here, so each icon is drawn dp_25 square whatever
        // its source size. A button with no top drawable would throw NullPointerException here.
        Drawable drawable1 = mainPageRBtn.getCompoundDrawables()[1];
        drawable1.setBounds(0, 0, size, size);
        mainPageRBtn.setCompoundDrawables(null, drawable1, null, null);

        Drawable drawable2 = circleRBtn.getCompoundDrawables()[1];
        drawable2.setBounds(0, 0, size, size);
        circleRBtn.setCompoundDrawables(null, drawable2, null, null);

        Drawable drawable3 = personalCenterRBtn.getCompoundDrawables()[1];
        drawable3.setBounds(0, 0, size, size);
        personalCenterRBtn.setCompoundDrawables(null, drawable3, null, null);

        /*
         * 底部导航栏
         * */
        List<Fragment> fragmentList = new ArrayList<>();
        // This order fixes the page indexes the tab listener uses: 0 is HomeCommunityFragment, 1
        // is HomeCircleFragment, 2 is MineFragment.
        fragmentList.add(HomeCommunityFragment.getInstance());
        fragmentList.add(HomeCircleFragment.getInstance());
        fragmentList.add(MineFragment.getInstance());
        //构造适配器
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        //设置适配器
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The offscreen limit set just before equals the page count of 3, so every page stays
        // alive once created and switching tabs does not rebuild it.
        viewPager.setAdapter(adapter);
        // Each branch restyles all three labels, not just the new one, so exactly one label is
        // bold. setTextAppearance(int) needs API 23, so on older devices only the page changes.
        // The false argument skips the scroll animation.
        bottomTabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mainPageRBtn) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mainPageRBtn.setTextAppearance(R.style.txt_bold);
                        circleRBtn.setTextAppearance(R.style.txt_nomal);
                        personalCenterRBtn.setTextAppearance(R.style.txt_nomal);
                    }
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.circleRBtn) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mainPageRBtn.setTextAppearance(R.style.txt_nomal);
                        circleRBtn.setTextAppearance(R.style.txt_bold);
                        personalCenterRBtn.setTextAppearance(R.style.txt_nomal);
                    }
                    viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.personalCenterRBtn) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mainPageRBtn.setTextAppearance(R.style.txt_nomal);
                        circleRBtn.setTextAppearance(R.style.txt_nomal);
                        personalCenterRBtn.setTextAppearance(R.style.txt_bold);
                    }
                    viewPager.setCurrentItem(2, false);
                }
            }
        });
    }

    @Override
    public void loadData() {
        //检查新的版本
        checkNewVersion();
        /*
         * 链接融云
         * */
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {//如果是连接成功了，就不用再链接
            // Already connected, so no listener is registered and no second connect is attempted.
            return;
        }
        // The listener is set before the token check, so it is registered even when no token is
        // stored and no connect follows.
        RongIM.setConnectionStatusListener(connectionStatusListener);
        // TextUtils.isEmpty covers both null and "", so a missing token ends loading here with no
        // connect attempt.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getRongyunToken())) {
            return;
        }
        String rongToken=MyApplication.getInstance().getUserInfo().getRongyunToken();
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e("----", "融云链接成功：" + userId);
                // The id that RongIM returns, not the app's own user id, becomes the key of the
                // chat profile.
                setRongUserInfo(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {//token过期
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {//超时

                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.e("----", "融云链接成功数据库已打开");
            }
        });
    }

    /**
     * Asks for the newest build for platform 1 with a fixed oldVersionId of 1, and shows an
     * XUpdate prompt only when the returned versionId is greater than the constant 1. For example,
     * a reply with versionId 5 shows the prompt, while versionId 1 or a null body does nothing.
     */
    private void checkNewVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", 1);
        params.put("oldVersionId", 1);
        RequestHelper.exeHttpGetParams("https://api.app-backend.example/api/system/version/newest", params, new ResultCallback<VersionInfo, ResultEntity<VersionInfo>>() {
            @Override
            public void reqBackSuccess(VersionInfo versionInfo) {
                if (versionInfo != null && versionInfo.getVersionId() > 1) {//有最新版本下载
                    UpdateEntity updateEntity = new UpdateEntity();
                    updateEntity.setHasUpdate(true);
                    updateEntity.setVersionCode(versionInfo.getVersionId());
                    updateEntity.setVersionName(versionInfo.getName());
                    updateEntity.setDownloadUrl(versionInfo.getApk());
                    updateEntity.setUpdateContent(versionInfo.getDescription());
                    // The user may skip this update, and supportBackgroundUpdate lets the download
                    // go on in the background.
                    updateEntity.setIsIgnorable(true);
                    // MD5 is set only when the server sent a non-empty value, so an empty one
                    // never overrides the entity's default.
                    if (!TextUtils.isEmpty(versionInfo.getMd5())) updateEntity.setMd5(versionInfo.getMd5());
                    XUpdate.newBuild(MainActivity.this).supportBackgroundUpdate(true).build().update(updateEntity);
                }
            }

            // A failed request shows no prompt and no message.
            @Override
            public void backFailure(BackError mError) {
            }
        });
    }

    /*
     * 将用户信息提供个融云
     * */
    private void setRongUserInfo(String rongyunUserId) {
        // Reads the locally stored profile, and pushes nothing to RongIM when there is none. The
        // display name falls back to user_no when nick_name is empty; for example nick_name "" and
        // user_no "A100" give "A100". The portrait is null when no head image URL is stored. The
        // app's own user_id goes in the extra field next to the RongIM id.
        UserDetail userDetail = UserDetailHelper.getMineInfo();
        if (userDetail != null) {//融云的时候用的是userId
            String rawNickName = userDetail.getNick_name();
            String nickName = TextUtils.isEmpty(rawNickName) ? userDetail.getUser_no() : rawNickName;
            Uri portrait = !TextUtils.isEmpty(userDetail.getUser_head_img()) ? Uri.parse(userDetail.getUser_head_img()) : null;
            io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(rongyunUserId, nickName, portrait);
            userInfo.setExtra(String.valueOf(userDetail.getUser_id()));
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    /**
     * Sends the current session token as _token and stores the token that comes back. If the
     * stored user record has an id, it is updated in the database and set as the app-wide user.
     * Otherwise a new UserInfo holding only the token replaces the app-wide user, with no database
     * write. SplashActivity.loadData follows the same steps.
     */
    public void refreshToken() {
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
            }

            @Override
            public void backFailure(BackError mError) {
                Log.e("------","获取token失败");
            }
        });
    }

    /*登出的时候关闭页面*/
    @Subscribe(code = 2, threadMode = ThreadMode.MAIN)
    public void onExitLogin() {
        // Runs on the main thread for RxBus events with code 2, removing the main page when the
        // user logs out.
        finish();
    }

    /**
     * Time in ms of the last back press that showed the hint. It starts at 0, so the first press
     * always shows the hint, because the current time minus 0 is far over 2000.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // Example: presses at t=10000 and t=11500 are 1500 ms apart, so the second sends the
            // task back. A press at t=13000 after one at 10000 only shows the hint again and
            // resets firstTime.
            if (secondTime - firstTime > 2000) {//如果两次按键时间超过2秒，不退出程序
                showMsg(getString(R.string.exit_app_tips));
                firstTime = secondTime;
            } else {//两次间隔小于2s 退出程序
                /*
                 * android：finish()是结束当前的Activity，
                 * android：finishAffinity()则是结束当前所有的Activity，
                 * android：finishAndRemoveTask()表示把task退出，该task的所有activity都不在Recent中,
                 * moveTaskToBack(true)这个方法是把程序放置后台运行
                 * */
                moveTaskToBack(true);
            }
            // Both branches consume the back key, so the default back handling that would finish
            // the activity never runs; other keys and key-up events go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
