/*
 * Robolectric tests of a circle's forum tab, driven against the backend that BackendTestCase
 * serves. circleWithPosts seeds a circle owned by user 1 that holds two posts by member user 2,
 * and leaves user 1 signed in. newestPosts finds the forum fragment inside a chat room and waits
 * for its first child list to load. One test enters the room through the manager list, removes the
 * newest post from its more-menu pop and then searches inside the circle. The other opens the room
 * normally and checks that the removal entry is hidden. The order of signIn calls decides who owns
 * the circle and who posts.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.community.SearchInCommunityOrCircleActivity;
import com.synenex.youyu.ui.page.mine.ManagerCircleListActivity;
import com.synenex.youyu.ui.page.search.PostListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleForumFragmentTest extends CircleTestCase {

    /** A circle of user 1 with two posts of member 2 in it; user 1 is signed in again. */
    private long circleWithPosts() {
        signIn("13800000001");
        // No question arrays are passed, so newCircle sends is_join_test 0 and user 2 can join
        // with a plain PUT.
        long id = newCircle("攻略圈", true, 0);
        signIn("13800000002");
        call("PUT", "circle/join", "circle_id", id);
        // The second title is posted last, which is why the tests expect it in row 0 of the newest
        // list.
        for (String title : new String[]{"新手攻略", "进阶技巧"}) {
            call("POST", "posts/create/info", "posts_title", title, "posts_content", "<p>" + title + "的内容</p>",
                    "posts_cover_img", "http://img.example/p.jpg", "circle_ids", String.valueOf(id), "community_ids", "");
        }
        // Switching back to user 1 makes every later API call and screen act as the circle's
        // owner.
        signIn("13800000001");
        return id;
    }

    /** The newest-posts list of the room's forum tab, loaded. */
    private static RecyclerView newestPosts(CircleChatRoomActivity room, int count) {
        CircleForumFragment forum = null;
        // The last CircleForumFragment found wins; if the room has none, forum stays null and the
        // next step throws a NullPointerException.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleForumFragment) forum = (CircleForumFragment) f;
        }
        // The forum's first child fragment is taken to be the newest-posts list.
        RecyclerView list = ((PostListFragment) forum.getChildFragmentManager().getFragments().get(0)).getRecyleview();
        // The wait needs both the expected count and a bound title in row 0, so callers can read
        // row text straight away.
        await(() -> list.getAdapter().getItemCount() == count && row(list, 0).findViewById(R.id.titleTv) != null);
        return list;
    }

    @Test
    public void managerBrowsesSearchesAndRemovesPosts() {
        long id = circleWithPosts();
        Activity manage = Robolectric.buildActivity(ManagerCircleListActivity.class).setup().get();
        RecyclerView circles = manage.findViewById(R.id.baseListRecyclerView);
        // The manager list loads asynchronously, so the wait holds until its first row shows the
        // content-manager button.
        await(() -> row(circles, 0) != null && row(circles, 0).findViewById(R.id.contentMgrTv) != null);
        click(row(circles, 0).findViewById(R.id.contentMgrTv));
        // nextRoom starts the room that the manager screen launched and waits until the room
        // header has a name.
        CircleChatRoomActivity room = nextRoom(manage);

        RecyclerView posts = newestPosts(room, 2);
        assertTrue(texts(row(posts, 0)).contains("进阶技巧"));
        click(row(posts, 0).findViewById(R.id.moreIv));
        // When the room is reached from the manager list, the post pop hides its share entry.
        assertEquals(View.GONE, popView().findViewById(R.id.shareLLayout).getVisibility());
        click(popView().findViewById(R.id.removeLLayout));
        await(() -> posts.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(posts, 0)).contains("新手攻略"));
        // call returns the data, or "!" plus a message on failure, so String.valueOf covers both
        // results; the removed title must be gone from the server's list.
        assertFalse(String.valueOf(call("GET", "circle/posts-list", "circle_id", id, "page", 1, "size", 20)).contains("进阶技巧"));

        // search in the circle
        View forumView = room.findViewById(R.id.toSearchRLayout);
        click(forumView);
        SearchInCommunityOrCircleActivity search = next(room, SearchInCommunityOrCircleActivity.class);
        EditText box = search.findViewById(R.id.searchContentEText);
        RecyclerView found = search.findViewById(R.id.baseListRecyclerView);
        // Before any query, the search page lists the one post left in the circle.
        await(() -> found.getAdapter().getItemCount() == 1 && row(found, 0).findViewById(R.id.titleTv) != null);
        box.setText("进阶");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching for the removed post leaves a single row that has no title view, so no post
        // row matches.
        await(() -> found.getAdapter().getItemCount() == 1 && row(found, 0).findViewById(R.id.titleTv) == null);
        box.setText("新手");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This wait ends once a real post row is back.
        await(() -> row(found, 0).findViewById(R.id.titleTv) != null);
        assertTrue(texts(row(found, 0)).contains("新手攻略"));
    }

    @Test
    public void removalOnlyInManagerMode() {
        long id = circleWithPosts();
        CircleChatRoomActivity room = openRoom(id, 0);
        ((TabLayout) room.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView posts = newestPosts(room, 2);
        click(row(posts, 0).findViewById(R.id.moreIv));
        // Outside manager mode, the same pop hides the remove entry.
        assertEquals(View.GONE, popView().findViewById(R.id.removeLLayout).getVisibility());
    }
}
