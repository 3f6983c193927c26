/*
 * Tests global search end to end: the hot and history labels on the search page, the results
 * page's five tabs, and acting on each result. The first test uses one account to create content
 * matching "星海远航": a nickname, a circle, and a post in community 3. It then switches to a second
 * verified user who opens, follows and joins results, and confirms each follow or join on the
 * server through the api helper. The second test covers keyword history kept through
 * SearchKeyWordDao. It checks trimming, blank input, repeated keywords, newest-first order, the
 * 20-label display and clearing.
 */
package com.synenex.youyu.ui.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.SearchKeyWordDao;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.circle.CircleChatRoomActivity;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.mine.UserHomeActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.ui.page.publish.CircleListFragment;
import com.synenex.youyu.ui.page.publish.CommunityListFragment;
import com.synenex.youyu.ui.page.publish.PublishTestCase;
import com.synenex.youyu.ui.page.publish.game.GameGridFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class SearchGlobalActivityTest extends PublishTestCase {

    /**
     * Each child of a LabelsView is read as a TextView, and its shown text is returned.
     */
    private static String label(LabelsView labels, int index) {
        return ((TextView) labels.getChildAt(index)).getText().toString();
    }

    /**
     * Sets the keyword and fires the search editor action, as pressing the keyboard's search key
     * would. This reaches the box's action listener without any real keyboard.
     */
    private static void search(SearchGlobalActivity activity, String keyword) {
        EditText box = activity.findViewById(R.id.searchBoxEText);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** From the home tab, a hot keyword finds a post, a community, a game, a circle and a user; act on each, then search again. */
    @Test
    public void searchFromHomeAndActOnResults() {
        signIn("13900000041");
        // The nickname contains the hot keyword so the users tab has one match.
        api("POST", "user/info-edit", params("nick_name", "星海远航迷"));
        // The created circle's map is kept for its circle_id, which is used later to check the
        // join.
        Map<String, Object> circle = api("POST", "circle/create/info", params("circle_name", "星海远航团",
                "circle_head_img", "http://h/a.jpg", "circle_cover_img", "http://h/c.jpg"));
        api("POST", "posts/create/info", params("posts_title", "星海远航新手攻略", "posts_content", "先造船",
                "posts_cover_img", "http://h/p.jpg", "circle_ids", "", "community_ids", "3"));
        // Searching is done as a second user, so following and joining apply to content owned by
        // someone else.
        verifiedUser("13900000042");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.toSearchTv));
        SearchGlobalActivity home = next(main, SearchGlobalActivity.class);
        LabelsView hot = home.findViewById(R.id.hotLabelsView);
        // Four hot labels must load, and the first is the keyword the content above was created
        // with.
        await(() -> hot.getChildCount() == 4);
        assertEquals("星海远航", label(hot, 0));
        click(hot.getChildAt(0));
        SearchGlobalResultActivity results = next(home, SearchGlobalResultActivity.class);
        // A hot label opens the results page with its text already in the search box.
        assertEquals("星海远航", results.searchContentEText.getText().toString());

        PostListFragment posts = fragment(results.getSupportFragmentManager(), PostListFragment.class);
        await(() -> rows(posts.getRecyleview()) == 1);
        click(row(posts.getRecyleview(), 0));
        next(results, PostDetailsActivity.class);

        // The tabs are switched through the view pager: 1 communities, 2 games, 3 circles, 4
        // users.
        results.viewPager.setCurrentItem(1);
        CommunityListFragment communities = fragment(results.getSupportFragmentManager(), CommunityListFragment.class);
        await(() -> rows(communities.getRecyleview()) == 1);
        click(row(communities.getRecyleview(), 0).findViewById(R.id.attentionLLayout));
        // The follow button must add exactly one community to the user's followed list on the
        // server.
        await(() -> ((List<?>) ((Map<?, ?>) api("GET", "community/list-user", params("page", 1, "size", 10))).get("list")).size() == 1);
        click(row(communities.getRecyleview(), 0));
        // Opening the row passes community 3, where the post was created, as the communityID
        // extra.
        assertEquals(3L, next(results, CommunityDetailActivity.class).getIntent().getLongExtra("communityID", 0));

        results.viewPager.setCurrentItem(2);
        GameGridFragment games = fragment(results.getSupportFragmentManager(), GameGridFragment.class);
        await(() -> rows(games.getRecyleview()) == 1);
        click(row(games.getRecyleview(), 0));
        assertEquals(1L, next(results, GameDetailActivity.class).getIntent().getLongExtra("gameID", 0));

        results.viewPager.setCurrentItem(3);
        CircleListFragment circles = fragment(results.getSupportFragmentManager(), CircleListFragment.class);
        await(() -> rows(circles.getRecyleview()) == 1);
        click(row(circles.getRecyleview(), 0).findViewById(R.id.joinIv));
        // Joining shows the toast "加入成功". The server's circle details then report is_join as 1.0.
        await(() -> "加入成功".equals(toast()));
        Map<String, Object> joined = api("GET", "circle/detail-info", params("circle_id", circle.get("circle_id")));
        assertEquals(1.0, joined.get("is_join"));
        click(row(circles.getRecyleview(), 0).findViewById(R.id.itemView));
        next(results, CircleChatRoomActivity.class);

        results.viewPager.setCurrentItem(4);
        UserListFragment users = fragment(results.getSupportFragmentManager(), UserListFragment.class);
        await(() -> rows(users.getRecyleview()) == 1);
        click(row(users.getRecyleview(), 0).findViewById(R.id.attentionLLayout));
        await(() -> ((List<?>) ((Map<?, ?>) api("GET", "user/follow_list", params("page", 1, "size", 10))).get("list")).size() == 1);
        click(row(users.getRecyleview(), 0));
        next(results, UserHomeActivity.class);

        // 结果页里换关键词再搜：当前标签页重新加载
        results.viewPager.setCurrentItem(2);
        results.searchContentEText.setText("萌宠");
        results.searchContentEText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row count is one for both keywords, so the check also needs row 0's holder and its
        // name "萌宠小镇" to tell that the games tab really reloaded.
        await(() -> rows(games.getRecyleview()) == 1 && games.getRecyleview().findViewHolderForAdapterPosition(0) != null
                && "萌宠小镇".equals(((TextView) row(games.getRecyleview(), 0).findViewById(R.id.nameTv)).getText().toString()));
    }

    /** Search history: newest first, a repeated keyword moves up instead of being stored twice, at most 20 shown, cleared at once. */
    @Test
    public void searchHistoryOrderAndClearing() throws Exception {
        // The history case needs no signed-in user.
        SearchGlobalActivity home = Robolectric.buildActivity(SearchGlobalActivity.class).setup().get();
        // A blank keyword starts no results page.
        search(home, "   ");
        assertNull(shadowOf(home).getNextStartedActivity());
        // " 星海 " is stored trimmed, and "攻略" is searched twice.
        for (String keyword : new String[]{"攻略", " 星海 ", "萌宠", "攻略"}) {
            search(home, keyword);
            assertEquals(keyword.trim(), shadowOf(home).getNextStartedActivity().getStringExtra("keyword"));
            // A short pause keeps consecutive searches from sharing a millisecond, so their saved
            // order is distinct.
            Thread.sleep(2);
        }
        SearchKeyWordDao dao = MyApplication.getDaoInstant().getSearchKeyWordDao();
        // Four searches leave three rows, because the repeated "攻略" is not stored again.
        assertEquals(3, dao.count());

        // A fresh instance reads history from storage, not from the previous screen.
        home = Robolectric.buildActivity(SearchGlobalActivity.class).setup().get();
        LabelsView history = home.findViewById(R.id.historyLabelsView);
        assertEquals(3, history.getChildCount());
        // The repeated "攻略" moved to the front, ahead of the later "萌宠", and "星海" is last.
        assertEquals("攻略", label(history, 0));
        assertEquals("萌宠", label(history, 1));
        assertEquals("星海", label(history, 2));
        click(history.getChildAt(1));
        assertEquals("萌宠", shadowOf(home).getNextStartedActivity().getStringExtra("keyword"));

        // Twenty new keywords push the total stored past 20. The fresh page below shows 20, newest
        // "词19" first.
        for (int i = 0; i < 20; i++) {
            search(home, "词" + i);
            Thread.sleep(2);
        }
        home = Robolectric.buildActivity(SearchGlobalActivity.class).setup().get();
        history = home.findViewById(R.id.historyLabelsView);
        assertEquals(20, history.getChildCount());
        assertEquals("词19", label(history, 0));
        click(home.findViewById(R.id.delHistoryIv));
        assertEquals(0, history.getChildCount());
        // Clearing empties storage too, not just the labels, and a new page starts with no
        // history.
        assertEquals(0, dao.count());
        assertTrue(Robolectric.buildActivity(SearchGlobalActivity.class).setup().get()
                .<LabelsView>findViewById(R.id.historyLabelsView).getChildCount() == 0);
    }
}
