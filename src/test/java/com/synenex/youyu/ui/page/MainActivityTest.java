/*
 * Tests what MainActivity does on its own once it is set up against the test backend. It asks for
 * a newer version and shows an upgrade prompt, and it connects the chat client for a signed-in
 * user and registers that user's name. It also handles the back key: the first press shows a
 * toast, and a second press moves the task back.
 */
package com.synenex.youyu.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.UserDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.UserInfo;

/** What Main does on its own: the update prompt, the chat connection, the double back press. */
public class MainActivityTest extends BackendTestCase {

    @Test
    public void newerVersionOfTheServerIsOffered() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version prompt appears asynchronously, so the test waits for the dialog before
        // reading its title, which carries the server's version.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("是否升级到1.1.0版本？", shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void signedInUsersChatConnects() {
        // Disconnecting first means a CONNECTED status can only come from Main's own connect.
        RongIM.getInstance().disconnect();
        UserDetail me = signIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the connection work that was posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // The chat user is looked up by the application user's rongyun token and must carry the
        // signed-in nickname.
        UserInfo chatUser = RongUserInfoManager.getInstance().getUserInfo(MyApplication.getInstance().getUserInfo().getRongyunToken());
        assertEquals(me.getNick_name(), chatUser.getName());
    }

    @Test
    public void secondBackPressWithinTwoSecondsMovesTheTaskBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, ShadowToast.shownToastCount()); // 再按一次退出程序
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // A second press within the window adds no toast, moves the task back and does not finish
        // the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
