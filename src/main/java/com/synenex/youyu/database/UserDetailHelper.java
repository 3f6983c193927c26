/*
 * Stores the signed-in user's detail row and answers login and real-name checks from it. A detail
 * counts only when its Access_token equals the token of the current UserInfo, so both the detail
 * and the user info must be stored for a user to count as logged in. When they fail, the two check
 * methods also show a dialog.
 */
package com.synenex.youyu.database;

import android.content.Context;
import android.text.TextUtils;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.entity.UserDetailDao;
import com.synenex.youyu.ui.dialog.LoginTipsDialog;
import com.synenex.youyu.ui.dialog.ShiMingAuthDialog;

import java.util.List;

/**
 * 我的信息帮助类
 */

public class UserDetailHelper {

    public static void insertOrUpdateMineInfo(UserDetail detail) {
        MyApplication.getDaoInstant().getUserDetailDao().insertOrReplace(detail);
    }

    public static UserDetail getMineInfo() {
        // getUserInfo never returns null; with no stored user it returns a new UserInfo, and an
        // empty token skips the query.
        String accessToken = UserInfoHelper.getUserInfo().getToken();
        if (!TextUtils.isEmpty(accessToken)) {
            List<UserDetail> userDetails =
                    MyApplication.getDaoInstant().getUserDetailDao().queryBuilder()
                            .where(UserDetailDao.Properties.Access_token.eq(accessToken))
                            .list();
            if (!userDetails.isEmpty()) {
                return userDetails.get(0);
            }
        }

        return null;
    }

    public static Long getUserId() {
        UserDetail userDetail = getMineInfo();
        return userDetail != null ? userDetail.getUser_id() : null;
    }

    /**
     * 处理在用户未登录时的操作
     */
    public static boolean isLogin(Context context) {
        if (getUserId() != null) {
            return true;
        } else {
            new LoginTipsDialog(context).show();
            return false;
        }
    }

    public static void delAll(){
        MyApplication.getDaoInstant().getUserDetailDao().deleteAll();
    }

    /**
     * 处理实名认证时的操作
     */
    public static boolean isShiMingAuth(Context context) {
        // On failure isLogin has already shown the login dialog, so only one dialog appears.
        if (!isLogin(context))
            return false;

        // This queries again; since isLogin passed, a matching row exists here.
        UserDetail detail = getMineInfo();

        if (TextUtils.isEmpty(detail.getIdnumber())) {
            new ShiMingAuthDialog(context).show();
            return false;
        } else {
            return true;
        }
    }
}
