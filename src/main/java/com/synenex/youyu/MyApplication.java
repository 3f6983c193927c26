package com.synenex.youyu;

import android.app.Application;

import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.DaoMaster;
import com.synenex.youyu.entity.DaoSession;
import com.synenex.youyu.entity.UserInfo;

/**
 * 应用入口：数据库会话和当前登录用户
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static DaoSession daoSession;

    private UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "youyu.db").getWritableDb()).newSession();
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

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo.getId() == null) {
            UserInfoHelper.insertUserInfo(userInfo);
        }
        this.userInfo = userInfo;
    }
}
