package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.ui.dialog.LogOffDialog;
import com.synenex.youyu.ui.dialog.LoginTipsDialog;
import com.synenex.youyu.ui.dialog.ShiMingAuthDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The gates the account screens rest on: sign-in, real name, closed accounts, a failed log-off. */
public class AccountRulesTest extends AccountTestCase {

    /**
     * Takes the next started activity off the queue, or null if nothing was started. A leftover
     * entry would make a later assertNull fail.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signed out, the personal center's entries ask to sign in and open nothing (settings stay open). */
    @Test
    public void signInGate() {
        MineFragment mine = openMine();
        // Each entry must show the sign-in prompt and start nothing.
        for (int id : new int[]{R.id.myCollectLLayout, R.id.noticeIv, R.id.editProfileTv, R.id.joinCircleLLayout}) {
            click(view(mine, id));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginTipsDialog);
            // The prompt is dismissed so the next entry starts with no dialog showing.
            ShadowDialog.getLatestDialog().dismiss();
            assertNull(started());
        }
        click(view(mine, R.id.settingIv));
        assertNotNull(started());
    }

    /** Unverified, a private chat asks for the real name; once verified through that dialog, it opens. */
    @Test
    public void realNameGate() {
        // The other user signs in first only to get a user id. The sign-in below replaces them.
        long other = signIn("13800000061").getUser_id();
        signIn("13800000062");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("nickName", "用户0061").putExtra("userID", other)).setup().get();
        // Waits for the profile to load before chat is tapped.
        await(() -> text(home.getWindow().getDecorView(), R.id.nickNameTv).length() > 0);
        click(home.findViewById(R.id.singleChartIv));
        assertNull(started());
        ShiMingAuthDialog dialog = (ShiMingAuthDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.sureTv));
        // The empty name is checked first.
        assertEquals("请输入真实姓名", toast());
        ((EditText) dialog.findViewById(R.id.idNameEText)).setText("李四");
        ((EditText) dialog.findViewById(R.id.idNumberEText)).setText("11010519491231002X");
        click(dialog.findViewById(R.id.sureTv));
        await(() -> !dialog.isShowing());
        click(home.findViewById(R.id.singleChartIv));
        // Once verified, chat opens the IM library's conversation screen.
        assertEquals("io.rong.imkit.conversation.RongConversationActivity", started().getComponent().getClassName());
    }

    /** A closed account's home page says so and offers neither follow nor chat. */
    @Test
    public void closedAccount() {
        long closed = signIn("13800000063").getUser_id();
        // Closes the first user's account at the server before the second user signs in.
        api("POST", "user/logoff", null);
        signIn("13800000064");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("nickName", "x").putExtra("userID", closed)).setup().get();
        await(() -> MyApplication.getStrings(R.string.user_closed).equals(toast()));
        assertEquals(View.GONE, home.findViewById(R.id.attentionLLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.singleChartIv).getVisibility());
    }

    /** A log-off the server refuses leaves the stored user in place. */
    @Test
    public void refusedLogOffKeepsTheStoredUser() {
        signIn("13800000065");
        PermissionSettingActivity permission = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        // the session ended at the server behind the app's back
        api("POST", "user/logoff", null);
        click(permission.findViewById(R.id.destroyTv));
        LogOffDialog dialog = (LogOffDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.exitTv));
        await(() -> !dialog.isShowing());
        // The server refuses because the session has already ended.
        assertEquals("请先登录", toast());
        assertNotNull(UserDetailHelper.getUserId());
        // Exactly one stored user remains.
        assertEquals(1, MyApplication.getDaoInstant().getUserInfoDao().count());
    }
}
