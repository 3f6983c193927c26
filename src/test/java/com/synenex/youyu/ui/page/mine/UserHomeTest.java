/*
 * Robolectric tests of the page that shows another user's profile. Each test signs in two users,
 * has the second follow the first and set up content as that user, then signs back in as the first
 * user. It then opens the fans list from Mine and taps the one fan to reach UserHomeActivity. From
 * there the tests check the header and counts, following and unfollowing, the six list screens the
 * page opens and the private chat it starts. The last test checks that a profile answer arriving
 * after the page is stopped still leaves a working page.
 */
package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.synenex.youyu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Another user's home page, reached from my fans list. */
public class UserHomeTest extends AccountTestCase {

    /** "other" follows "me"; then "me" (verified) opens the other's home from the fans list. */
    private UserHomeActivity openOthersHome(String me, String other, Runnable asOther) {
        // The first user's id is read before switching accounts, because the follow call made as
        // the second user must name it.
        long myId = signIn(me).getUser_id();
        signIn(other);
        // Sent while the second user is signed in, so the second user becomes the first user's
        // only fan.
        api("PUT", "user/join", params("user_id", myId));
        // Runs the caller's setup while still signed in as the second user, so whatever it creates
        // belongs to the home page being opened.
        asOther.run();
        // Switching back to the first user, with real-name details, must come before opening Mine,
        // so that the fans list shown is the first user's.
        verifiedUser(me);
        MineFragment mine = openMine();
        click(view(mine, R.id.fansNumberLLayout));
        FansListActivity fans = next(FansListActivity.class);
        // The fans list holds just the second user, so its first row leads to that user's home
        // page.
        clickItem(list(fans, 0), 0, 0);
        return next(UserHomeActivity.class);
    }

    /** The other user's header, counts and dynamics. */
    @Test
    public void othersHomePage() {
        // The setup posts one dynamic as the other user, which the page's list should show as its
        // single row.
        UserHomeActivity home = openOthersHome("13800000051", "13800000052",
                () -> api("POST", "user/dynamic/info-insert", params("content", "大家好", "look_scope", 3)));
        View root = home.getWindow().getDecorView();
        // The expected nickname ends with the last four digits of the phone number, so 13800000052
        // gives 用户0052; waiting covers the profile arriving asynchronously.
        await(() -> text(root, R.id.nickNameTv).equals("用户0052"));
        assertEquals("用户0052", text(root, R.id.baseTitleTv));
        // The other user has no fans and one follow, because the only follow made so far is the
        // other user following the first.
        assertEquals("0", text(root, R.id.fansNumberTv));
        assertEquals("1", text(root, R.id.attentionNumberTv));
        await(() -> rows(list(home, 0)) == 1);
    }

    /** Follow, then unfollow, from the home page. */
    @Test
    public void followAndUnfollow() {
        UserHomeActivity home = openOthersHome("13800000053", "13800000054", () -> { });
        await(() -> text(home.getWindow().getDecorView(), R.id.nickNameTv).length() > 0);
        click(home.findViewById(R.id.attentionLLayout));
        // A hidden follow icon marks the followed state; the signed-in user's follow list on the
        // server then holds the one entry, and it is empty again after the second click.
        await(() -> home.findViewById(R.id.attentionIv).getVisibility() != View.VISIBLE);
        assertEquals(1, ((List<?>) ((Map<?, ?>) api("GET", "user/follow_list", params("page", 1, "size", 20))).get("list")).size());
        click(home.findViewById(R.id.attentionLLayout));
        await(() -> home.findViewById(R.id.attentionIv).getVisibility() == View.VISIBLE);
        assertEquals(0, ((List<?>) ((Map<?, ?>) api("GET", "user/follow_list", params("page", 1, "size", 20))).get("list")).size());
    }

    /** The other user's fans, follows, collection, comments, likes and circles, each with its one entry. */
    @Test
    public void othersLists() {
        UserHomeActivity home = openOthersHome("13800000055", "13800000056", () -> {
            long post = post("帖子");
            api("PUT", "posts/collect", params("posts_id", post));
            api("POST", "posts/comment-insert", params("posts_id", post, "content", "顶"));
            api("PUT", "posts/star", params("posts_id", post));
            api("POST", "circle/create/info", params("circle_name", "圈", "circle_head_img", "http://x/h.jpg", "circle_cover_img", "http://x/c.jpg"));
        });
        await(() -> text(home.getWindow().getDecorView(), R.id.nickNameTv).length() > 0);
        // As the first user, follow the other user back, so that the other's fans list holds
        // exactly one entry like the other five lists.
        api("PUT", "user/join", params("user_id", home.getIntent().getLongExtra("userID", 0)));
        // ids and screens are parallel arrays: the button at index i must open the screen class at
        // index i.
        int[] ids = {R.id.fansNumberLLayout, R.id.myAttentionLLayout, R.id.myCollectLLayout, R.id.myDiscussLLayout, R.id.myGoodLLayout, R.id.joinCircleLLayout};
        Class<?>[] screens = {FansListActivity.class, AttentionListActivity.class, CollectListActivity.class,
                MyCommentListActivity.class, MyPraiseListActivity.class, JoinedCircleListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            @SuppressWarnings("unchecked")
            FragmentActivity screen = next((Class<FragmentActivity>) screens[i]);
            // Each list screen must receive the viewed user's id under the same userID extra that
            // the home page was opened with.
            assertEquals(home.getIntent().getLongExtra("userID", 0), screen.getIntent().getLongExtra("userID", 0));
            await(() -> rows(list(screen, 0)) == 1);
        }
    }

    /** A private chat with the other user. */
    @Test
    public void privateChat() {
        UserHomeActivity home = openOthersHome("13800000057", "13800000058", () -> { });
        await(() -> text(home.getWindow().getDecorView(), R.id.nickNameTv).length() > 0);
        click(home.findViewById(R.id.singleChartIv));
        // The chat intent is read from the application's record of started activities.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.rong.imkit.conversation.RongConversationActivity", chat.getComponent().getClassName());
        // The chat target is 100000 plus the user id, written as a string; a user id of 42, for
        // instance, gives "100042".
        assertEquals(String.valueOf(100000 + home.getIntent().getLongExtra("userID", 0)), chat.getStringExtra("targetId"));
        assertEquals("用户0058", chat.getStringExtra("nickName"));
    }

    /** Leaving the page before the profile arrives does not crash it. */
    @Test
    public void leftBeforeProfileArrives() {
        long otherId = signIn("13800000060").getUser_id();
        signIn("13800000059");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra("nickName", "用户0060").putExtra("userID", otherId);
        ActivityController<UserHomeActivity> page;
        // the backend answers under its lock: the profile comes only once the page is stopped
        synchronized (server) {
            page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup();
            page.pause().saveInstanceState(new Bundle()).stop();
        }
        View root = page.get().getWindow().getDecorView();
        // Reaching this with the nickname set means the stopped page handled the delayed answer.
        await(() -> text(root, R.id.nickNameTv).equals("用户0060"));
    }
}
