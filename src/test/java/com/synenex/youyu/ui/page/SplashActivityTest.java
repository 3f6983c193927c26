/*
 * Tests SplashActivity's timing rules while the main looper is driven one second at a time. When
 * an ad is stored, the least-shown one has its count raised at launch and a three-second countdown
 * runs whether or not the token refresh succeeds. Without an ad the countdown waits for the
 * refresh, and a failed refresh leaves the splash showing with a skip that only closes it. The
 * first_use preference decides whether the policy dialog shows, and only agreeing clears it.
 */
package com.synenex.youyu.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.AdHelper;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.AdDao;
import com.synenex.youyu.ui.dialog.PolicyDialog;
import com.synenex.youyu.ui.page.login.WebViewActivity;
import com.synenex.youyu.util.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The splash rules: the ad of least shows, the countdown and the token refresh, the policy on first use. */
public class SplashActivityTest extends BackendTestCase {

    /**
     * Builds the splash through create, start and resume, so its launch work has begun before any
     * assertion.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Advancing in one-second steps runs each countdown tick in the second it was posted for,
     * before the next one.
     */
    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String timeText(SplashActivity splash) {
        return ((TextView) splash.findViewById(R.id.timeTv)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so after a start has been
     * checked a later call no longer sees it.
     */
    private static boolean startedMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    private static Ad ad(long adId, int showCount) {
        Ad ad = new Ad();
        ad.setAdId(adId);
        ad.setAdLocation(1);
        ad.setShowCount(showCount);
        return ad;
    }

    /**
     * Reads a stored ad's count straight from the DAO, bypassing the helper's ordering.
     */
    private static int showCount(long adId) {
        return MyApplication.getDaoInstant().getAdDao().queryBuilder()
                .where(AdDao.Properties.AdId.eq(adId)).unique().getShowCount();
    }

    @Test
    public void leastShownAdIsCountedAndTheCountdownDoesNotWaitForTheRefresh() {
        // Marking first use as done keeps the policy dialog from interrupting the countdown.
        SPUtils.getInstance("youyushe").put("first_use", false);
        AdHelper.insertOrUpdateAds(Arrays.asList(ad(7, 2), ad(8, 0)), 1);
        // Nothing listens on loopback port 1, so the refresh request cannot connect.
        System.setProperty("youyu.api.base", "http://127.0.0.1:1"); // the refresh fails
        SplashActivity splash = launch();
        // Ad 8 had the fewest shows, 0 against 2, and goes to 1 during launch; ad 7 keeps its 2.
        assertEquals(1, showCount(8));
        assertEquals(2, showCount(7));
        // Three ticks end the countdown and start Main even though the refresh failed and the
        // token stayed empty.
        seconds(3);
        assertTrue(startedMain(splash));
        assertTrue(TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getToken()));
    }

    @Test
    public void withoutAdTheCountdownStartsAfterTheRefreshAndCanBeSkipped() {
        SPUtils.getInstance("youyushe").put("first_use", false);
        SplashActivity splash = launch();
        // With no ad stored, the countdown is expected to start only after the refresh stores a
        // token, so the test waits for the token before counting.
        await(() -> !TextUtils.isEmpty(UserInfoHelper.getUserInfo().getToken()));
        seconds(2);
        // Two ticks after the start leave 1S showing. Clicking the timer then skips straight to
        // Main and finishes the splash.
        assertEquals("1S", timeText(splash));
        splash.findViewById(R.id.timeLLayout).performClick();
        assertTrue(startedMain(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAdAFailedRefreshLeavesTheSplashAndSkipOnlyCloses() throws Exception {
        SPUtils.getInstance("youyushe").put("first_use", false);
        System.setProperty("youyu.api.base", "http://127.0.0.1:1");
        SplashActivity splash = launch();
        Thread.sleep(300);
        seconds(5);
        // Five ticks later the timer still reads 3S, so without a token the countdown never runs
        // and Main is not started. The skip then only finishes the splash.
        assertEquals("3S", timeText(splash));
        assertFalse(startedMain(splash));
        splash.findViewById(R.id.timeLLayout).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(startedMain(splash));
    }

    @Test
    public void policyShowsOnFirstUseUntilAgreedAndOpensItsPage() {
        // declined: the app goes on, and the dialog comes back next time
        SplashActivity splash = launch();
        // No first_use value is stored before this launch, so the policy dialog is expected to
        // show.
        Dialog dialog = awaitPolicy();
        await(() -> AdHelper.getShowCountLessAd(1) != null); // the next starts have an ad: no waiting
        TextView policyTv = dialog.findViewById(R.id.policyTv);
        Spanned text = (Spanned) policyTv.getText();
        // Clicking the first clickable span in the policy text starts a web page. That started
        // intent then builds a real WebViewActivity so the test can check its title and the path
        // of the URL it loaded.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(policyTv);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", page.titleTV.getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.contentWebView)).getLastLoadedUrl().endsWith("/default/privacy-policy.html"));

        // Declining through exit still lets the countdown reach Main, but first_use stays true.
        dialog.findViewById(R.id.exitTv).performClick();
        seconds(3);
        assertTrue(startedMain(splash));
        assertTrue(SPUtils.getInstance("youyushe").getBoolean("first_use", true));

        // agreed: first_use is cleared and the dialog is not shown again
        ShadowDialog.reset();
        splash = launch();
        // Agreeing through continue browsing clears first_use, and the third launch shows no
        // dialog at all.
        awaitPolicy().findViewById(R.id.continueBrowsingTv).performClick();
        seconds(3);
        assertTrue(startedMain(splash));
        assertFalse(SPUtils.getInstance("youyushe").getBoolean("first_use", true));

        ShadowDialog.reset();
        splash = launch();
        seconds(3);
        assertTrue(startedMain(splash));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Dialog awaitPolicy() {
        // Both checks are needed: the dialog must be a PolicyDialog and it must already be
        // showing, and then it is returned.
        await(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
