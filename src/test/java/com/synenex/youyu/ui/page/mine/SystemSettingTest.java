/*
 * Covers the settings screen and what opens from it, with each test reaching settings from the
 * mine fragment through openSettings. Signed-in and signed-out states differ: the test that skips
 * signIn expects the log-out and close-account buttons to be hidden. The log-out and close-account
 * tests follow a confirm dialog to the cleared local user records and to the splash screen, which
 * is started with the login_out action.
 */
package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.dialog.ExitDialog;
import com.synenex.youyu.ui.dialog.LogOffDialog;
import com.synenex.youyu.ui.page.SplashActivity;
import com.synenex.youyu.ui.page.login.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Settings and what hangs off them: version, feedback, permissions, agreement pages, log out, close the account. */
public class SystemSettingTest extends AccountTestCase {

    /**
     * Opens the personal center, taps its settings icon and returns the settings activity started
     * from there; the permissions test calls it without signing in.
     */
    private SystemSettingActivity openSettings() {
        MineFragment mine = openMine();
        click(view(mine, R.id.settingIv));
        return next(SystemSettingActivity.class);
    }

    /** The settings show the version, flag a newer one and offer it for download, not to be skipped. */
    @Test
    public void settingsOfferTheNewVersion() {
        signIn("13800000011");
        SystemSettingActivity settings = openSettings();
        assertEquals("v1.0", text(settings.getWindow().getDecorView(), R.id.versionTv));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.loginOutTv).getVisibility());
        // The newer-version flag appears only after the version check finishes, so it is polled.
        await(() -> settings.findViewById(R.id.newVersionFlagTv).getVisibility() == View.VISIBLE);
        click(settings.findViewById(R.id.versionInfoRLayout));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt names the 1.1.0 package's download path, and its neutral button is hidden, so
        // it offers no way to skip.
        assertTrue(shadowOf(prompt).getMessage().toString().contains("/youyu-resources/apk/youyu-1.1.0.apk"));
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    /** Feedback needs text, then reaches the server. */
    @Test
    public void feedbackIsSent() {
        signIn("13800000012");
        SystemSettingActivity settings = openSettings();
        click(settings.findViewById(R.id.feedBackRLayout));
        FeedBackActivity feedback = next(FeedBackActivity.class);
        click(feedback.findViewById(R.id.submitBtn));
        // Submitting with empty text must leave the screen open.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.contentEText)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.submitBtn));
        // With text entered, the screen finishes and the success toast is shown.
        await(feedback::isFinishing);
        assertEquals(MyApplication.getStrings(R.string.suggest_commit_success), toast());
    }

    /** The permission rows open the app's system settings; the privacy policy opens in the web page. */
    @Test
    public void permissionSettingsAndPrivacyPolicy() throws Exception {
        SystemSettingActivity settings = openSettings();
        // No one is signed in here, so the log-out button is hidden.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.loginOutTv).getVisibility());
        click(settings.findViewById(R.id.privacyPolicyRLayout));
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("隐私政策", text(web.getWindow().getDecorView(), R.id.baseTitleTv));
        WebView page = web.findViewById(R.id.contentWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL is built on the test server's base URL. It is then fetched to check that
        // the served page carries the expected title.
        assertEquals(server.baseUrl() + "/default/privacy-policy.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>隐私政策</title>"));
        }

        click(settings.findViewById(R.id.settingPermissionRLayout));
        PermissionSettingActivity permission = next(PermissionSettingActivity.class);
        // The close-account button is likewise hidden while signed out.
        assertEquals(View.INVISIBLE, permission.findViewById(R.id.destroyTv).getVisibility());
        click(permission.findViewById(R.id.photoPermissionRLayout));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The photo permission row must start the system's app details screen for this package.
        assertEquals("package:com.synenex.youyu", intent.getDataString());
    }

    /** Logging out clears the stored user and goes back through the splash screen to sign in again. */
    @Test
    public void logOut() {
        signIn("13800000013");
        SystemSettingActivity settings = openSettings();
        click(settings.findViewById(R.id.loginOutTv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exitTv));
        assertNull(UserDetailHelper.getMineInfo());
        assertEquals(0, MyApplication.getDaoInstant().getUserDetailDao().count());
        // Logging out must clear the stored user, the user-detail table and the token at once,
        // with no waiting.
        assertNull(MyApplication.getInstance().getUserInfo().getToken());
        assertTrue(settings.isFinishing());
        SplashActivity splash = next(SplashActivity.class);
        assertEquals("login_out", splash.getIntent().getAction());
    }

    /** Closing the account clears the stored user; the server has let the phone go. */
    @Test
    public void closeTheAccount() {
        UserDetail before = signIn("13800000014");
        // The token is kept so that it can be compared with the one held after the account is
        // closed.
        String token = MyApplication.getInstance().getUserInfo().getToken();
        SystemSettingActivity settings = openSettings();
        click(settings.findViewById(R.id.settingPermissionRLayout));
        PermissionSettingActivity permission = next(PermissionSettingActivity.class);
        click(permission.findViewById(R.id.destroyTv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogOffDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exitTv));
        await(permission::isFinishing);
        // The user-detail rows are gone once the screen has finished.
        assertEquals(0, MyApplication.getDaoInstant().getUserDetailDao().count());
        // one row again, with the guest token the server handed back
        assertEquals(1, MyApplication.getDaoInstant().getUserInfoDao().count());
        assertNotNull(MyApplication.getInstance().getUserInfo().getToken());
        // A token is still held, but it differs from the signed-in one taken before.
        assertNotEquals(token, MyApplication.getInstance().getUserInfo().getToken());
        assertEquals("login_out", next(SplashActivity.class).getIntent().getAction());
        // a new sign-in with that phone is a new account
        assertFalse(before.getUser_id() == signIn("13800000014").getUser_id());
    }
}
