/*
 * Drives the personal center's list screens against a test server: each test signs in, seeds data
 * with direct api calls, opens the mine fragment, taps through to one list activity and then
 * checks both the rows on screen and the server's own list. When a test needs another user's
 * action, it signs in as that user first and signs back in as the owner before opening any screen.
 * That way the seeded data shows up in the owner's lists. Each test uses phone numbers that no
 * other test in the class uses.
 */
package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.dialog.ReplyUserCommentDialog;
import com.synenex.youyu.ui.page.circle.CircleMemberListActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The personal center's lists: fans, follows, collection, comments, likes, the inbox, circles. */
public class ListsTest extends AccountTestCase {

    /**
     * Looks up the view inside the most recent popup window the application shadow has recorded,
     * then clicks it. A row's menu must already be open, because only the latest popup is
     * searched.
     */
    private static void clickPopup(int id) {
        PopupWindow pop = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(id));
    }

    /**
     * Reads only the first page of 20 items from a paged GET and counts its "list" entries, so the
     * result is capped at 20. For example, 25 followed users would still count as 20. The tests
     * compare it only with 0 or 1.
     */
    private static int total(String path) {
        return ((List<?>) ((Map<?, ?>) api("GET", path, params("page", 1, "size", 20))).get("list")).size();
    }

    /**
     * Creates a circle for the signed-in user and returns its circle_id. The id is read through
     * Number so the code works whatever numeric type the parsed response map holds.
     */
    private long circle(String name) {
        Map<String, Object> c = api("POST", "circle/create/info", params("circle_name", name, "circle_head_img", "http://x/h.jpg", "circle_cover_img", "http://x/c.jpg"));
        return ((Number) c.get("circle_id")).longValue();
    }

    /** A fan shows in my fans list, and I follow them back. */
    @Test
    public void fansAndFollowBack() {
        // User 0031 owns the fans list under test. User 0032 then calls user/join with 0031's id,
        // which puts 0032 in that list.
        long me = signIn("13800000031").getUser_id();
        signIn("13800000032");
        api("PUT", "user/join", params("user_id", me));
        signIn("13800000031");
        MineFragment mine = openMine();
        click(view(mine, R.id.fansNumberLLayout));
        FansListActivity fans = next(FansListActivity.class);
        RecyclerView list = list(fans, 0);
        // Taps the follow-back button on the only fan's row. The expected nickname carries the
        // last four digits of the fan's phone number.
        clickItem(list, 0, R.id.attentionLLayout);
        assertEquals("用户0032", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.userNameTv));
        // The follow-back is confirmed on the server by polling 0031's follow list until it holds
        // exactly that one user.
        await(() -> total("user/follow_list") == 1);
    }

    /** The users and communities I follow, each unfollowed from its row's menu. */
    @Test
    public void followsAndUnfollow() {
        long other = signIn("13800000034").getUser_id();
        signIn("13800000033");
        api("PUT", "user/join", params("user_id", other));
        // Community 1 is followed as well, so the second page of the follows screen has a row to
        // remove.
        api("PUT", "community/join", params("community_id", 1));
        MineFragment mine = openMine();
        click(view(mine, R.id.myAttentionLLayout));
        AttentionListActivity follows = next(AttentionListActivity.class);
        RecyclerView users = list(follows, 0);
        clickItem(users, 0, R.id.moreIv);
        clickPopup(R.id.unsubscribeTv);
        // The row is awaited first because the unfollow finishes asynchronously; only then is the
        // server's follow list checked for 0.
        await(() -> rows(users) == 0);
        assertEquals(0, total("user/follow_list"));

        ((ViewPager) follows.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView communities = list(follows, 1);
        clickItem(communities, 0, R.id.moreIv);
        clickPopup(R.id.unsubscribeTv);
        await(() -> rows(communities) == 0);
        assertEquals(0, total("community/list-user"));
    }

    /** A collected post, removed from the collection. */
    @Test
    public void collectionAndRemove() {
        signIn("13800000035");
        // post(...) creates the post, and its returned id is collected straight away.
        api("PUT", "posts/collect", params("posts_id", post("收藏的帖子")));
        MineFragment mine = openMine();
        click(view(mine, R.id.myCollectLLayout));
        CollectListActivity collect = next(CollectListActivity.class);
        RecyclerView list = list(collect, 0);
        clickItem(list, 0, R.id.moreIv);
        clickPopup(R.id.removeCollectLLayout);
        await(() -> rows(list) == 0);
        assertEquals(0, total("user/collect"));
    }

    /** A comment I wrote, deleted from its menu. */
    @Test
    public void myCommentsAndDelete() {
        signIn("13800000036");
        api("POST", "posts/comment-insert", params("posts_id", post("评论过的帖子"), "content", "写得好"));
        MineFragment mine = openMine();
        click(view(mine, R.id.myDiscussLLayout));
        MyCommentListActivity comments = next(MyCommentListActivity.class);
        RecyclerView list = list(comments, 0);
        // my own avatar opens my personal center in its own screen, with a way back
        clickItem(list, 0, R.id.avatarIv);
        // The avatar opens the personal center as a separate MineActivity, with its MineFragment
        // in fragmentLayout. The nickname is awaited because it fills in after the screen opens.
        MineActivity center = next(MineActivity.class);
        MineFragment own = (MineFragment) center.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        await(() -> text(own.getView(), R.id.nickNameTv).equals("用户0036"));
        click(view(own, R.id.backIv));
        // Back finishes only that activity, so the comment list beneath it stays usable for the
        // delete steps.
        assertTrue(center.isFinishing());
        clickItem(list, 0, R.id.moreIv);
        clickPopup(R.id.delLLayout);
        await(() -> rows(list) == 0);
        assertEquals(0, total("user/comment-list"));
    }

    /** A post I liked, opened from the list, below a dynamic I liked after it. */
    @Test
    public void myLikes() {
        signIn("13800000037");
        api("PUT", "posts/star", params("posts_id", post("点过赞的帖子")));
        Map<String, Object> dynamic = api("POST", "user/dynamic/info-insert", params("content", "点过赞的动态", "look_scope", 3));
        api("PUT", "user/dynamic/star", params("dynamic_id", dynamic.get("dynamic_id")));
        MineFragment mine = openMine();
        click(view(mine, R.id.myGoodLLayout));
        MyPraiseListActivity likes = next(MyPraiseListActivity.class);
        // The dynamic, liked after the post, sits at row 0, so the post is row 1. Tapping that
        // row's info area must open PostDetailsActivity.
        clickItem(list(likes, 0), 1, R.id.infoRLayout);
        assertEquals("点过赞的动态", text(list(likes, 0).findViewHolderForAdapterPosition(0).itemView, R.id.contentTv));
        next(PostDetailsActivity.class);
    }

    /** The inbox holds the comment and the likes another user left on my post and dynamic; I reply to the comment. */
    @Test
    public void inboxOfCommentsAndLikes() {
        signIn("13800000038");
        long post = post("我的帖子");
        // The author 0038 makes a post and a dynamic. User 0039 then comments once and likes both,
        // which leaves one comment and two likes for the author.
        Map<String, Object> dynamic = api("POST", "user/dynamic/info-insert", params("content", "我的动态", "look_scope", 3));
        signIn("13800000039");
        api("POST", "posts/comment-insert", params("posts_id", post, "content", "沙发"));
        api("PUT", "posts/star", params("posts_id", post));
        api("PUT", "user/dynamic/star", params("dynamic_id", dynamic.get("dynamic_id")));
        // The author's account is used again before the inbox opens, so the notices are seen by
        // their receiver.
        verifiedUser("13800000038");
        MineFragment mine = openMine();
        click(view(mine, R.id.noticeIv));
        InteractMessageActivity inbox = next(InteractMessageActivity.class);
        RecyclerView comments = list(inbox, 0);
        clickItem(comments, 0, R.id.replayIv);
        // Advances the main looper's clock by 700 ms before taking the latest dialog, so work
        // posted with a delay up to then has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ReplyUserCommentDialog reply = (ReplyUserCommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.commentEText)).setText("谢谢");
        click(reply.findViewById(R.id.sendTv));
        // The reply is confirmed only through the success toast, which is polled because sending
        // is asynchronous.
        await(() -> MyApplication.getStrings(R.string.reply_success).equals(toast()));

        ((ViewPager) inbox.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The likes page should reach 2 rows: the like on the post and the like on the dynamic.
        await(() -> rows(list(inbox, 1)) == 2);
    }

    /** The inbox's system notices: one listed unread, expanded and collapsed by taps, read on the next visit. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured in lines only with native graphics
    public void systemNotices() {
        // Nothing is seeded here; the test expects the server already to hold a system notice
        // titled 社区公约更新 for this new user.
        signIn("13800000043");
        MineFragment mine = openMine();
        click(view(mine, R.id.noticeIv));
        InteractMessageActivity inbox = next(InteractMessageActivity.class);
        ((ViewPager) inbox.findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView notices = list(inbox, 2);
        clickItem(notices, 0, 0);
        View row = notices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("社区公约更新", text(row, R.id.titleTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.noticePointIv).getVisibility());
        // An unread notice shows its point and more than two lines of content.
        assertTrue(((TextView) row.findViewById(R.id.contentTv)).getMaxLines() > 2);
        clickItem(notices, 0, R.id.expandIv);
        // The row is looked up again after the tap because the adapter may bind a fresh holder.
        // The content is then collapsed to 2 lines.
        assertEquals(2, ((TextView) notices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTv)).getMaxLines());
        // Reading the notice must mark it on the server: is_look of the first system notice turns
        // true.
        await(() -> Boolean.TRUE.equals(((Map<?, ?>) ((List<?>) ((Map<?, ?>) api("GET", "user/message/system-list", params())).get("list")).get(0)).get("is_look")));

        // The mine fragment is still alive under the inbox, so tapping its bell again starts a
        // fresh inbox that reloads the notices.
        click(view(mine, R.id.noticeIv));
        InteractMessageActivity again = next(InteractMessageActivity.class);
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView read = list(again, 2);
        clickItem(read, 0, 0);
        // On the second visit the notice is read, so its unread point is gone.
        assertEquals(View.GONE, read.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.noticePointIv).getVisibility());
    }

    /** The circles I created, with the way to their members. */
    @Test
    public void manageMyCircles() {
        signIn("13800000040");
        circle("我的圈子");
        MineFragment mine = openMine();
        click(view(mine, R.id.managerMyCircleLLayout));
        ManagerCircleListActivity manage = next(ManagerCircleListActivity.class);
        // The circle created above is row 0; its member-management link must open the member list.
        clickItem(list(manage, 0), 0, R.id.personMgrTv);
        next(CircleMemberListActivity.class);
    }

    /** A circle I joined, left from its row's menu. */
    @Test
    public void joinedCirclesAndLeave() {
        signIn("13800000042");
        // User 0042 creates the circle, so that 0041 joins it as a member rather than as its
        // owner.
        long circle = circle("别人的圈子");
        signIn("13800000041");
        api("PUT", "circle/join", params("circle_id", circle));
        MineFragment mine = openMine();
        click(view(mine, R.id.joinCircleLLayout));
        JoinedCircleListActivity joined = next(JoinedCircleListActivity.class);
        clickItem(list(joined, 0), 0, R.id.moreIv);
        clickPopup(R.id.exitCircleLLayout);
        // Leaving is confirmed on the server by polling the joined-circles list until it is empty.
        await(() -> total("circle/join-list-user") == 0);
    }
}
