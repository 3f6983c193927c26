/*
 * Checks the signed-in and real-name gates of UserDetailHelper under Robolectric. A stored user
 * detail counts only when its access token equals the token in the user-info row. When a gate
 * fails it leaves a dialog behind that tells which check failed, and ShadowDialog lets the test
 * read that dialog.
 */
package com.synenex.youyu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.ui.dialog.LoginTipsDialog;
import com.synenex.youyu.ui.dialog.ShiMingAuthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The signed-in and real-name checks: the stored detail counts only under the current token. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailHelperTest {

    /**
     * Stores a detail with the given user id, access token and id number through the same helper
     * the app writes with.
     */
    private static void store(long userId, String token, String idnumber) {
        UserDetail detail = new UserDetail();
        detail.setUser_id(userId);
        detail.setAccess_token(token);
        detail.setIdnumber(idnumber);
        UserDetailHelper.insertOrUpdateMineInfo(detail);
    }

    @Test
    public void signedInAndVerifiedChecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The current token is t1, and every stored detail below is matched against it.
        UserInfoHelper.insertUserInfo(new UserInfo(null, "t1", null));

        // a detail stored under another token is not the signed-in user
        store(7, "old", "11010519491231002X");
        // Token old differs from t1, so no user id is reported. The real-name check then fails
        // with the login prompt rather than the real-name dialog, even though an id number is set.
        assertNull(UserDetailHelper.getUserId());
        assertFalse(UserDetailHelper.isShiMingAuth(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginTipsDialog);

        // Same token but no id number: the user counts as signed in, yet the real-name check shows
        // its own dialog.
        store(8, "t1", null);
        assertEquals(Long.valueOf(8), UserDetailHelper.getUserId());
        assertTrue(UserDetailHelper.isLogin(activity));
        assertFalse(UserDetailHelper.isShiMingAuth(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShiMingAuthDialog);

        UserDetail mine = UserDetailHelper.getMineInfo();
        mine.setIdnumber("11010519491231002X");
        UserDetailHelper.insertOrUpdateMineInfo(mine);
        // Resetting here means the null below proves that a passing check shows no dialog at all.
        ShadowDialog.reset();
        assertTrue(UserDetailHelper.isShiMingAuth(activity));
        assertNull(ShadowDialog.getLatestDialog());

        // delAll signs everyone out
        UserDetailHelper.delAll();
        // After delAll the table is empty and isLogin reports false.
        assertEquals(0, MyApplication.getDaoInstant().getUserDetailDao().count());
        assertFalse(UserDetailHelper.isLogin(activity));
    }
}
