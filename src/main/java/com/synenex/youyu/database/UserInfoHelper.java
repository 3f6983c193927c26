/*
 * Keeps at most one UserInfo row, the current user, and an insert replaces any earlier one.
 */
package com.synenex.youyu.database;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.entity.UserInfoDao;

import java.util.List;

public class UserInfoHelper {
    public static void insertUserInfo(UserInfo userInfo) {
        UserInfoDao dao = MyApplication.getDaoInstant().getUserInfoDao();
        // Clearing first keeps the table to a single row; a null argument just clears it.
        dao.deleteAll();
        if (userInfo != null) {
            dao.insert(userInfo);
        }
    }

    public static void delAllUserInfo() {
        UserInfoDao dao = MyApplication.getDaoInstant().getUserInfoDao();
        dao.deleteAll();
    }

    public static UserInfo getUserInfo() {
        UserInfoDao dao = MyApplication.getDaoInstant().getUserInfoDao();
        List<UserInfo> users = dao.loadAll();
        if (!users.isEmpty()) {
            return users.get(0);
        }
        // Returning an empty object rather than null lets callers such as UserDetailHelper call
        // getToken directly.
        return new UserInfo();
    }

    public static void updateUserInfo(UserInfo newUserInfo) {
        MyApplication.getDaoInstant().getUserInfoDao().update(newUserInfo);
    }
}
