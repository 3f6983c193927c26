/*
 * Sets up app-wide state once in onCreate: the greenDAO session, the static Application instance,
 * and a list of live activities kept current by lifecycle callbacks. The stored first-use flag
 * decides whether the third-party SDKs start here. onRegisterSuccess reads the activity list to
 * find a page that can host the dialog. getUserInfo loads the current user once and caches it, and
 * setUserInfo replaces that cache. The static getters only work after onCreate has set their
 * fields.
 */
package com.synenex.youyu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.synenex.youyu.config.RongConfig;
import com.synenex.youyu.config.UmConfig;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.DaoMaster;
import com.synenex.youyu.entity.DaoSession;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.ui.dialog.RegisterTestDialog;
import com.synenex.youyu.util.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：数据库会话和当前登录用户
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before that and getStrings throws
     * NullPointerException.
     */
    private static MyApplication instance;
    private static DaoSession daoSession;

    private UserInfo userInfo;
    /** 活着的页面，按打开的先后 */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive such an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "youyu.db").getWritableDb()).newSession();
        // 已同意过隐私政策：启动时初始化友盟和融云
        if (!SPUtils.getInstance("youyushe").getBoolean("first_use", true)) {
            UmConfig.preInit();
            RongConfig.init();
        }
        // Only the created and destroyed callbacks do anything, so each activity stays in the list
        // from creation until destruction, with the newest last.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 新用户注册成功（登录页已关闭）：在最上面还没关闭的页面上弹出注册测试
     */
    public void onRegisterSuccess() {
        // Walks from the newest page to the oldest, skipping pages that are finishing because they
        // cannot show a dialog. If the list is empty or every page is finishing, no dialog
        // appears.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                new RegisterTestDialog(activities.get(i)).show();
                return;
            }
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public static String getStrings(int resId) {
        return instance.getString(resId);
    }

    /**
     * 当前用户，对应USER_INFO表里唯一的一行；没有时先存一行空的，之后写入的token都落到这一行
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = UserInfoHelper.getUserInfo();
            if (userInfo.getId() == null) {
                UserInfoHelper.insertUserInfo(userInfo);
            }
        }
        return userInfo;
    }

    /**
     * An object that already has an id is only cached and not written back; one without an id is
     * inserted first.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo.getId() == null) {
            UserInfoHelper.insertUserInfo(userInfo);
        }
        this.userInfo = userInfo;
    }
}
