/*
 * Tests of a community's detail screen against the backend, using CommunityTestCase helpers.
 * openFromHome signs in a verified user and fetches community 3 once through the API, then starts
 * MainActivity and opens that community from the home tab's browsing list. The tests cover the
 * newest and hot post tabs, follow and unfollow, search inside the community, gift bags and their
 * web page, the related-circles sheet and the link to the game. Every test begins from
 * openFromHome, so each one runs as the same user on community 3.
 */
package com.synenex.youyu.ui.page.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synenex.youyu.CommunityTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.search.PostListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CommunityDetailActivityTest extends CommunityTestCase {

    /** Opens community 3 (a game community with gift bags) from the home tab's recently browsed list. */
    private CommunityDetailActivity openFromHome() {
        verifiedUser("13800000002");
        // The detail is fetched once before the home screen starts; the browsing list is then
        // expected to show the community.
        api("GET", "/api/community/detail-info", "community_id", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View browsing = main.findViewById(R.id.browsingCommunityFLayout);
        await(() -> shows(browsing, "星海远航"));
        clickRow(browsing, "星海远航");
        CommunityDetailActivity detail = next(main, CommunityDetailActivity.class);
        await(() -> shows(detail.findViewById(R.id.communityNameTv), "星海远航"));
        return detail;
    }

    private static RecyclerView postList(CommunityDetailActivity detail, int tab) {
        // the gift strip's fragment may attach before or after the two post tabs
        List<Fragment> tabs = new ArrayList<>(detail.getSupportFragmentManager().getFragments());
        // Only post lists are kept, so index 0 is the newest tab and index 1 the hot tab, whatever
        // position the gift strip's fragment takes.
        tabs.removeIf(f -> !(f instanceof PostListFragment));
        return ((PostListFragment) tabs.get(tab)).getRecyleview();
    }

    /** The community's newest and hot posts; following and unfollowing it. */
    @Test
    public void newestAndHotPostsAndFollow() {
        CommunityDetailActivity detail = openFromHome();
        long old = newPost("老帖子", 3);
        newPost("新帖子", 3);
        // Only the old post is starred, which puts it first in the hot list while the new post
        // leads the newest list.
        api("PUT", "/api/posts/star", "posts_id", old);
        // The posts were made after the screen loaded, so a refresh is needed before the lists
        // show them.
        detail.onRefresh(null);
        RecyclerView newest = postList(detail, 0);
        await(() -> newest.getChildCount() == 2);
        assertTrue(shows(newest.getChildAt(0), "新帖子"));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView hot = postList(detail, 1);
        await(() -> hot.getChildCount() == 2);
        assertTrue(shows(hot.getChildAt(0), "老帖子"));

        click(detail.findViewById(R.id.attentionLLayout));
        await(() -> detail.findViewById(R.id.attentionedIv).getVisibility() == View.VISIBLE);
        List<?> mine = (List<?>) map(api("GET", "/api/community/list-user", "page", 1, "size", 20)).get("list");
        // The followed community appears at the head of the user's followed list.
        assertEquals(3L, id(mine.get(0), "community_id"));
        click(detail.findViewById(R.id.attentionLLayout));
        await(() -> detail.findViewById(R.id.attentionIv).getVisibility() == View.VISIBLE);
        // Unfollowing leaves the list empty, so the user follows nothing else here.
        assertTrue(((List<?>) map(api("GET", "/api/community/list-user", "page", 1, "size", 20)).get("list")).isEmpty());
    }

    /** Searching inside the community finds only its matching posts. */
    @Test
    public void searchInCommunity() {
        CommunityDetailActivity detail = openFromHome();
        newPost("攻略一则", 3);
        newPost("闲聊一则", 3);
        // This post belongs to community 1 and matches the query, so the search must leave it out.
        newPost("别处的攻略", 1);
        click(detail.findViewById(R.id.toSearchRLayout));
        SearchInCommunityOrCircleActivity search = next(detail, SearchInCommunityOrCircleActivity.class);
        View list = search.findViewById(R.id.fragmentLayout);
        // the community's posts, listed as the page opens, come in before the search
        await(() -> shows(list, "攻略一则") && shows(list, "闲聊一则"));
        EditText box = search.findViewById(R.id.searchContentEText);
        box.setText("攻略");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(list, "攻略一则"));
        assertFalse(shows(list, "闲聊一则"));
        assertFalse(shows(list, "别处的攻略"));
    }

    /** A running gift bag opens its H5 page with the gift id and token filled in; an ended one only says so. */
    @Test
    public void giftBagOpensActivityPage() throws Exception {
        CommunityDetailActivity detail = openFromHome();
        View gifts = detail.findViewById(R.id.giftBagFragmentLayout);
        await(() -> shows(gifts, "新手礼包"));
        clickRow(gifts, "开服纪念礼包");
        // A gift bag that has ended shows only the activity_ending toast and starts no page.
        assertEquals(detail.getString(R.string.activity_ending), ShadowToast.getTextOfLatestToast());
        clickRow(gifts, "新手礼包");
        ActiveWebActivity web = next(detail, ActiveWebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.contentWebView)).getLastLoadedUrl();
        // The loaded URL must carry gift id 11 and the signed-in user's token.
        assertTrue(url, url.contains("community_activity_id=11&token=" + MyApplication.getInstance().getUserInfo().getToken()));
        // The page is fetched for real and must carry the gift's title and the copy-code call.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>新手礼包</title>") && html.contains("jsobj.copyCode('"));
        }
    }

    /** The related circles sheet lists the circles linked to the community. */
    @Test
    public void relatedCircles() {
        CommunityDetailActivity detail = openFromHome();
        // Passing community_ids "3" links the new circle to this community.
        api("POST", "/api/circle/create/info", "circle_name", "星海舰队", "circle_head_img", "http://127.0.0.1/h.png",
                "circle_cover_img", "http://127.0.0.1/c.png", "is_join_test", 0, "is_open", 1, "community_ids", "3", "circle_tags", "开黑");
        click(detail.findViewById(R.id.relatedCircleBtn));
        Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("RelatedCircleDialogFragment");
        // The sheet's dialog window is searched, because its views are not part of the activity's
        // layout.
        View root = ((DialogFragment) sheet).getDialog().getWindow().getDecorView();
        await(() -> shows(root, "星海舰队"));
    }

    /** A game community opens its game. */
    @Test
    public void gameCommunityOpensGame() {
        CommunityDetailActivity detail = openFromHome();
        // Community 3 is a game community, so its game block is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.gameInfoFLayout).getVisibility());
        click(detail.findViewById(R.id.gameInfoFLayout));
        GameDetailActivity game = next(detail, GameDetailActivity.class);
        // The game screen loads and shows the game's name as its title.
        await(() -> "星海远航".equals(game.titleTV.getText().toString()));
    }
}
