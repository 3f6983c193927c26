/*
 * Walks the app's start as one flow under Robolectric against the test backend. A fresh splash
 * shows the policy dialog and stores the server's splash ad. Agreeing, then three one-second
 * ticks, start Main and finish the splash, and the started intent is used to build Main. The tab
 * buttons are clicked in turn, and resumedTab checks each time that the matching fragment is the
 * resumed, visible one.
 */
package com.synenex.youyu.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.R;
import com.synenex.youyu.database.AdHelper;
import com.synenex.youyu.ui.dialog.PolicyDialog;
import com.synenex.youyu.ui.page.circle.HomeCircleFragment;
import com.synenex.youyu.ui.page.community.HomeCommunityFragment;
import com.synenex.youyu.ui.page.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start as a user meets it: Splash, the policy on first use, Main and its three tabs. */
public class StartTest extends BackendTestCase {

    @Test
    public void startsFromSplashThroughMainToEachTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No first_use value is set here, so the fresh-install policy dialog is expected.
        await(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog);
        // the server's splash ad is kept for the next start
        await(() -> AdHelper.getShowCountLessAd(1) != null);
        // The ad stored for location 1 is the server's ad with id 1.
        assertEquals(Long.valueOf(1), AdHelper.getShowCountLessAd(1).getAdId());
        ShadowDialog.getLatestDialog().findViewById(R.id.continueBrowsingTv).performClick();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the intent the splash started, so it receives whatever extras the
        // splash passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(resumedTab(main) instanceof HomeCommunityFragment);
        // Clicking circle, then personal center, then main page checks that each button switches
        // tabs and that going back shows the community tab again.
        main.findViewById(R.id.circleRBtn).performClick();
        assertTrue(resumedTab(main) instanceof HomeCircleFragment);
        main.findViewById(R.id.personalCenterRBtn).performClick();
        assertTrue(resumedTab(main) instanceof MineFragment);
        main.findViewById(R.id.mainPageRBtn).performClick();
        assertTrue(resumedTab(main) instanceof HomeCommunityFragment);
    }

    /** The tab pager resumes only the page on show. */
    private static Fragment resumedTab(MainActivity main) {
        // Idling first lets pending fragment transactions and lifecycle moves settle before any
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment in the RESUMED state and asserts that its view is shown; it
        // returns null when none is resumed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                assertTrue(f.getView().isShown());
                return f;
            }
        }
        return null;
    }
}
