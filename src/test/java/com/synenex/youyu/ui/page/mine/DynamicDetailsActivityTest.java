/*
 * Covers the personal center's dynamics and history pages and the detail screens they open. A
 * dynamic opens DynamicDetailsActivity, a forward opens PostForwardDetailsActivity, and a history
 * entry or a forward's original opens PostDetailsActivity. Each test seeds content through api as
 * the user who must own it, then reaches MineFragment through mineTab. mineTab also stores the
 * MainActivity in main, which next needs to read the intent a row click started. Rows are found by
 * their text and awaited because the feeds load after setup. The comment, like and delete tests
 * then read the server back to confirm each change.
 */
package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synenex.youyu.CommunityTestCase;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.ComplaintActivity;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.yds.library.MultiImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class DynamicDetailsActivityTest extends CommunityTestCase {

    /**
     * Set by mineTab and read by next(main, ...), so mineTab must run before any row is opened
     * from the tab.
     */
    private MainActivity main;

    /** The personal center tab (MainActivity's third) with its "dynamics" and "history" pages. */
    private MineFragment mineTab() {
        // A fresh MainActivity is built on each call; only the personal center radio button is
        // clicked, and the MineFragment is looked up among the top-level fragments.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personalCenterRBtn));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no MineFragment");
    }

    /** My dynamics feed opens a dynamic with its images and its comment count from the server. */
    @Test
    public void myDynamicOpensDetails() {
        verifiedUser("13800000004");
        // Two image URLs joined by '|' make a dynamic whose detail screen shows two images.
        api("POST", "/api/user/dynamic/info-insert", "look_scope", "3", "content", "今天天气不错",
                "imgs", "http://127.0.0.1/a.png|http://127.0.0.1/b.png");
        MineFragment mine = mineTab();
        // The dynamics page lives inside mine.viewPager, so the text is searched there.
        await(() -> shows(mine.viewPager, "今天天气不错"));
        clickRow(mine.viewPager, "今天天气不错");
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        assertTrue(shows(details.findViewById(R.id.contentTv), "今天天气不错"));
        MultiImageView images = details.findViewById(R.id.multiImageView);
        // MultiImageView holds one child per image, which is two here.
        assertEquals(2, images.getChildCount());
        // The comment count comes from a later load and is awaited.
        await(() -> shows(details.findViewById(R.id.commentCountTv), "0条评论"));

        click(images.getChildAt(1));
        // Tapping the second image opens a dialog, which is checked as the latest one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        details.scrollToTop();
        idle();
        // After scrollToTop and an idle pass, the app bar's bottom edge is expected at 0.
        assertEquals(0, details.findViewById(R.id.appBarLayout).getBottom());
    }

    /** A row of my dynamics feed, opened, as a user who passed the real-name check (the tab reloads the user's detail). */
    private <T extends Activity> T openMine(String text, Class<T> type) {
        // Posting the verification here, after the caller's signIn and seeding, ties it to the
        // same user before the tab builds and reloads that user's detail.
        api("POST", "/api/user/shiming-auth", "idname", "张三", "idnumber", "11010519491231002X");
        MineFragment mine = mineTab();
        await(() -> shows(mine.viewPager, text));
        clickRow(mine.viewPager, text);
        // main was set by the mineTab call above, and next reads the started intent from it.
        return next(main, type);
    }

    /** Writes a comment through the page's comment entry. */
    private static void comment(Activity page, String text) {
        // toCommentTv opens the input dialog; the text and the send button are both taken from
        // that latest dialog.
        click(page.findViewById(R.id.toCommentTv));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputEText)).setText(text);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sendTv));
    }

    /** A comment on my dynamic appears in its list, and the count rises here and on the server. */
    @Test
    public void commentOnDynamic() {
        signIn("13800000004");
        // id pulls dynamic_id from the insert response so the server's count can be read back; an
        // empty imgs gives a dynamic without pictures.
        long id = id(api("POST", "/api/user/dynamic/info-insert", "look_scope", "3", "content", "今天天气不错", "imgs", ""), "dynamic_id");
        DynamicDetailsActivity details = openMine("今天天气不错", DynamicDetailsActivity.class);
        await(() -> shows(details.findViewById(R.id.commentCountTv), "0条评论"));
        comment(details, "我也觉得");
        await(() -> shows(details.findViewById(R.id.commentFLayout), "我也觉得"));
        // The count text moves from 0 to 1 once the new comment is listed.
        assertEquals("1条评论", text(details, R.id.commentCountTv));
        // detail-info must report a comment_number of 1 as well, so the comment reached the
        // server.
        assertEquals(1, ((Number) map(api("GET", "/api/user/dynamic/detail-info", "dynamic_id", id)).get("comment_number")).intValue());
    }

    /** A comment on my forward appears in its list, and the count rises. */
    @Test
    public void commentOnForward() {
        signIn("13900000005");
        // The original post belongs to another account; the is_forward comment made under the
        // current user puts a forward into that user's dynamics.
        long post = newPost("原帖标题", 1);
        signIn("13800000004");
        api("POST", "/api/posts/comment-insert", "posts_id", post, "content", "转发一下", "is_forward", 1);
        PostForwardDetailsActivity forward = openMine("转发一下", PostForwardDetailsActivity.class);
        await(() -> shows(forward.findViewById(R.id.commentCountTv), "0条评论"));
        // The same comment entry is used for a forward as for a dynamic, and the count is checked
        // the same way.
        comment(forward, "补充一句");
        await(() -> shows(forward.findViewById(R.id.commentFLayout), "补充一句"));
        assertEquals("1条评论", text(forward, R.id.commentCountTv));
    }

    /** Liking my dynamic and undoing it reach the server. */
    @Test
    public void likeAndUnlikeDynamic() {
        signIn("13800000004");
        long id = id(api("POST", "/api/user/dynamic/info-insert", "look_scope", "3", "content", "今天天气不错", "imgs", ""), "dynamic_id");
        DynamicDetailsActivity details = openMine("今天天气不错", DynamicDetailsActivity.class);
        // praiseTotalTv is both the like button and the count, read as 0 before the first tap and
        // 1 after it.
        await(() -> text(details, R.id.praiseTotalTv).equals("0"));
        click(details.findViewById(R.id.praiseTotalTv));
        await(() -> text(details, R.id.praiseTotalTv).equals("1"));
        // The server's is_star is 1 after the first tap, and star_number is back to 0 after the
        // second.
        assertEquals(1, ((Number) map(api("GET", "/api/user/dynamic/detail-info", "dynamic_id", id)).get("is_star")).intValue());
        click(details.findViewById(R.id.praiseTotalTv));
        await(() -> text(details, R.id.praiseTotalTv).equals("0"));
        assertEquals(0, ((Number) map(api("GET", "/api/user/dynamic/detail-info", "dynamic_id", id)).get("star_number")).intValue());
    }

    /** The viewing history lists a post I read; it opens again from there. */
    @Test
    public void historyOpensPost() {
        signIn("13900000005");
        long post = newPost("看过的帖子", 1);
        verifiedUser("13800000004");
        // Reading the post's detail-info as the verified user puts the post into that user's
        // viewing history.
        api("GET", "/api/posts/detail-info", "posts_id", post);
        MineFragment mine = mineTab();
        // The pager adapter must exist before the switch to page 1, the history page.
        await(() -> mine.viewPager.getAdapter() != null);
        mine.viewPager.setCurrentItem(1);
        await(() -> shows(mine.viewPager, "看过的帖子"));
        clickRow(mine.viewPager, "看过的帖子");
        PostDetailsActivity details = next(main, PostDetailsActivity.class);
        await(() -> shows(details.findViewById(R.id.postTitleTv), "看过的帖子"));
    }

    /** A forward in my feed opens its details with the original post, which opens in turn. */
    @Test
    public void forwardOpensDetailsAndOriginal() {
        // The original is another account's post, so a nickNameTv showing the current user's name
        // confirms the header shows the forwarder.
        signIn("13900000005");
        long post = newPost("原帖标题", 1);
        verifiedUser("13800000004");
        api("POST", "/api/posts/comment-insert", "posts_id", post, "content", "转发一下", "is_forward", 1);
        MineFragment mine = mineTab();
        await(() -> shows(mine.viewPager, "转发一下"));
        clickRow(mine.viewPager, "转发一下");
        PostForwardDetailsActivity forward = next(main, PostForwardDetailsActivity.class);
        assertTrue(shows(forward.findViewById(R.id.postInfoRLayout), "原帖标题"));
        assertTrue(shows(forward.findViewById(R.id.nickNameTv), "用户0004"));
        await(() -> shows(forward.findViewById(R.id.commentCountTv), "0条评论"));
        // Tapping the embedded original starts PostDetailsActivity from the forward screen, so
        // next reads it from forward.
        click(forward.findViewById(R.id.postInfoRLayout));
        PostDetailsActivity details = next(forward, PostDetailsActivity.class);
        await(() -> shows(details.findViewById(R.id.postTitleTv), "原帖标题"));
    }

    /** My own entries in my feed can be deleted; they leave the list and the server. */
    @Test
    public void deleteOwnDynamicAndForward() {
        othersPost(0);
        // The forward targets postId, the post that othersPost(0) set up.
        api("POST", "/api/posts/comment-insert", "posts_id", postId, "content", "转发一下", "is_forward", 1);
        api("POST", "/api/user/dynamic/info-insert", "look_scope", "1", "content", "只给自己看");
        MineFragment mine = mineTab();
        // 新的在前：先删动态，转发随后移到第一行
        for (String text : new String[]{"只给自己看", "转发一下"}) {
            await(() -> shows(mine.viewPager, text));
            // find returns the matching text view, and the loop walks up its parents to the row
            // that holds moreIv.
            View row = find(mine.viewPager, text);
            while (row.findViewById(R.id.moreIv) == null) row = (View) row.getParent();
            click(row.findViewById(R.id.moreIv));
            // For the user's own entries the popup hides the report entry and offers delete.
            assertEquals(View.GONE, popup(R.id.complaintLLayout).getVisibility());
            click(popup(R.id.delLLayout));
            await(() -> !shows(mine.viewPager, text));
        }
        // With both entries deleted, the server's first page of dynamics is empty.
        assertTrue(((List<?>) map(api("GET", "/api/user/dynamic/list", "page", 1, "size", 20)).get("list")).isEmpty());
    }

    /** From a post's author to their dynamics; their dynamic can be reported, not deleted. */
    @Test
    public void othersFeedReportDynamic() {
        othersPost(0);
        // The dynamic is created inside asOther, so it belongs to the post's author and not to the
        // signed-in user.
        asOther(() -> api("POST", "/api/user/dynamic/info-insert", "look_scope", "3", "content", "别人的动态"));
        PostDetailsActivity post = openFromHome("他人的帖子");
        click(post.findViewById(R.id.posterAvatarIv));
        // The poster's avatar leads to that user's home, whose feed sits in fragmentLayout.
        UserHomeActivity home = next(post, UserHomeActivity.class);
        View feed = home.findViewById(R.id.fragmentLayout);
        await(() -> shows(feed, "别人的动态"));
        View row = find(feed, "别人的动态");
        while (row.findViewById(R.id.moreIv) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.moreIv));
        // For someone else's entry myPublishLLayout is hidden, and the report entry opens
        // ComplaintActivity.
        assertEquals(View.GONE, popup(R.id.myPublishLLayout).getVisibility());
        click(popup(R.id.complaintLLayout));
        ComplaintActivity complaint = next(home, ComplaintActivity.class);
        // The reason list loads first; choosing a reason and submitting makes the complaint screen
        // finish.
        await(() -> shows(complaint.findViewById(R.id.recyclerView), "其他"));
        clickRow(complaint.findViewById(R.id.recyclerView), "其他");
        click(complaint.findViewById(R.id.submitBtn));
        await(complaint::isFinishing);
    }
}
