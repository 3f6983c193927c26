/*
 * Drives MainActivity's first tab under Robolectric against the backend that CommunityTestCase
 * provides. Data is seeded through api and newPost before the activity is built, so its first load
 * already sees that data. Each test waits with await for the asynchronous loads instead of
 * asserting right after setup. It then checks views, the local AD table, started intents or server
 * counters. The feed test points the youyu.api.base system property at a dead address to force one
 * failed page load, then points it back at the shared server.
 */
package com.synenex.youyu.ui.page.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.CommunityTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.AdDao;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.backend.StandInServer;
import com.synenex.youyu.ui.page.search.PostListFragment;
import com.synenex.youyu.ui.page.search.SearchGlobalActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomeCommunityFragmentTest extends CommunityTestCase {

    /** The first tab shows the home banners, the communities I browsed and follow, the home feed, and the search and publish entries. */
    @Test
    public void homeTabShowsBannersCommunitiesAndFeed() {
        verifiedUser("13800000001");
        // Visiting one community and joining another give the browsing row and the followed row
        // different entries; the assertions below also check that the joined one is not listed as
        // browsed.
        api("GET", "/api/community/detail-info", "community_id", 3);
        api("PUT", "/api/community/join", "community_id", 4);
        newPost("首页能看到的帖子", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.rootLLayout);
        Banner banner = main.findViewById(R.id.banner);
        // The banner, the feed and the followed communities load separately, so all three are
        // awaited together; asserting straight after setup would race them.
        await(() -> banner.getVisibility() == View.VISIBLE && shows(home, "首页能看到的帖子")
                && shows(main.findViewById(R.id.myCommunityFLayout), "萌宠小镇"));
        // getRealCount counts the banner's data items without the extra pages a looping pager
        // adds, so 2 matches the two home-banner rows read from the AD table.
        assertEquals(2, banner.getRealCount());
        assertTrue(shows(main.findViewById(R.id.browsingCommunityFLayout), "星海远航"));
        assertFalse(shows(main.findViewById(R.id.browsingCommunityFLayout), "萌宠小镇"));
        // 轮播图存进本地AD表（位置2）
        List<Ad> ads = MyApplication.getDaoInstant().getAdDao().queryBuilder().where(AdDao.Properties.AdLocation.eq(Ad.LOCATION_HOME_BANNER)).list();
        assertEquals(2, ads.size());

        click(main.findViewById(R.id.toSearchTv));
        // The search entry only starts an intent, so checking the next started activity's class is
        // enough and SearchGlobalActivity is never built.
        assertEquals(SearchGlobalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.publishTv));
        // The publish entry opens a popup instead of a screen, so the test looks for the popup's
        // postRLayout.
        assertNotNull(popup(R.id.postRLayout));
    }

    /** Tapping an image banner reports the click with the banner's server id and opens its community. */
    @Test
    public void bannerTapCountsAndOpensCommunity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.banner);
        await(() -> banner.getVisibility() == View.VISIBLE);
        // Running pending main-looper work after the banner turns visible lets the pager lay out
        // its page views before one is looked up.
        idle();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and getCurrentItem is
        // the pager position that findViewByPosition expects.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()));
        CommunityDetailActivity detail = next(main, CommunityDetailActivity.class);
        // The community name fills in after the detail loads, so it is awaited instead of being
        // read at once.
        await(() -> shows(detail.findViewById(R.id.communityNameTv), "星海远航"));
        // 应用的点击已记上，这次是第二次
        assertEquals(2, ((Number) api("POST", "/api/system/banner/click", "banner_id", 2)).intValue());
    }

    /** The home feed as a list fragment: 20 a page, load more appends, a failed load more retries the same page, refresh starts again from page 1. */
    @Test
    public void feedPagesRetriesAndRefreshes() throws Exception {
        verifiedUser("13800000003");
        // Twenty-one posts are one more than a page of 20, so the first load fills exactly one
        // page and a successful load more adds a single row.
        for (int i = 0; i < 21; i++) newPost("帖子" + i, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostListFragment feed = null;
        // The feed is a PostListFragment nested in a tab's child fragment manager, so both levels
        // are scanned.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof PostListFragment) feed = (PostListFragment) child;
            }
        }
        RecyclerView list = feed.getRecyleview();
        await(() -> list.getAdapter().getItemCount() == 20);

        // A server that is started and closed at once leaves a base URL that refuses connections,
        // so the next load more fails; the test relies on the app reading youyu.api.base for each
        // request.
        StandInServer gone = StandInServer.start();
        gone.close();
        System.setProperty("youyu.api.base", gone.baseUrl());
        feed.onLoadMore(feed.getSmartRefreshLayout());
        // The failure shows up only as a toast and the list still holds 20 rows.
        await(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("youyu.api.base", server.baseUrl());
        // Against the restored server the retry must ask for page 2 again: ending at 21 rows shows
        // that the failed call did not advance the page, since page 3 would add nothing.
        feed.onLoadMore(feed.getSmartRefreshLayout());
        await(() -> list.getAdapter().getItemCount() == 21);

        newPost("最新的帖子", 1);
        // The new post is the newest, so a refresh that restarts at page 1 shows 20 rows again,
        // not 22, with that post in the first row.
        feed.onRefresh(feed.getSmartRefreshLayout());
        await(() -> list.getAdapter().getItemCount() == 20 && shows(list.getChildAt(0), "最新的帖子"));
    }
}
