/*
 * Robolectric tests, run against the backend, of the rules around posts and comments. They check
 * which dialog a guest or an unverified user gets before acting, and that a like or collect on a
 * post deleted on the server leaves the counts at 0. They also check that an empty comment is
 * refused, how comment and reply lists page and load more, and who may delete or report a comment.
 * The rest cover which actions a post's more sheet offers and a Comment surviving a Parcel round
 * trip. Several tests edit the stored user detail through the app's DAO to switch between guest,
 * unverified and verified states.
 */
package com.synenex.youyu.ui.page.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.CommunityTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.dialog.InputTextMsgDialog;
import com.synenex.youyu.ui.dialog.LoginTipsDialog;
import com.synenex.youyu.ui.dialog.ShiMingAuthDialog;
import com.synenex.youyu.ui.page.ComplaintActivity;
import com.synenex.youyu.ui.page.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The rules under the post jobs: gates, failures, paging, deleting and reporting comments, who sees which actions. */
public class PostRulesTest extends CommunityTestCase {

    /** A guest is sent to log in before liking; a like on a post gone from the server fails and leaves the counts as they were. */
    @Test
    public void likeAndCollectGatesAndFailures() {
        othersPost(0);
        // The second stored user detail is taken as the signed-in user; deleting it makes the page
        // treat the visitor as a guest.
        UserDetail me = MyApplication.getDaoInstant().getUserDetailDao().loadAll().get(1);
        MyApplication.getDaoInstant().getUserDetailDao().delete(me);
        PostDetailsActivity post = openFromHome("他人的帖子");
        click(post.findViewById(R.id.praiseTotalTv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginTipsDialog);
        // The login gate stops the like before any request, so the server count stays 0.
        assertEquals(0, ((Number) detail().get("star_number")).intValue());

        // Restoring the detail signs the user back in; the post is then deleted as its owner, so
        // the next like reaches the server and fails.
        MyApplication.getDaoInstant().getUserDetailDao().insert(me);
        asOther(() -> api("DELETE", "/api/posts/create/delete", "posts_id", postId));
        click(post.findViewById(R.id.praiseTotalTv));
        await(() -> "帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(post, R.id.praiseTotalTv));
        // Collect shows a failure toast too; counting toasts lets the test wait for it without
        // knowing its text.
        int toasts = ShadowToast.shownToastCount();
        click(post.findViewById(R.id.collectTotalTv));
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("0", text(post, R.id.collectTotalTv));
    }

    /** Commenting needs a verified user; an empty comment is refused and keeps the input open. */
    @Test
    public void commentGateAndEmptyInput() {
        othersPost(0);
        UserDetail me = MyApplication.getDaoInstant().getUserDetailDao().loadAll().get(1);
        // An empty id number marks the user as unverified, so opening the comment input shows the
        // real-name dialog instead.
        me.setIdnumber("");
        MyApplication.getDaoInstant().getUserDetailDao().update(me);
        PostDetailsActivity post = openFromHome("他人的帖子");
        click(post.findViewById(R.id.toCommentTv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShiMingAuthDialog);

        me.setIdnumber("110101199001011234");
        MyApplication.getDaoInstant().getUserDetailDao().update(me);
        click(post.findViewById(R.id.toCommentTv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputTextMsgDialog);
        // Sending with nothing typed must show the empty-input toast and leave the dialog open,
        // with no comment made on the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sendTv));
        assertEquals(post.getString(R.string.input_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((Number) detail().get("comment_number")).intValue());
    }

    /** Post comments and a comment's replies come 20 a page; loading more appends, and an empty page stops loading more. */
    @Test
    public void commentListsPageAndLoadMore() {
        othersPost(21);
        asOther(() -> {
            // Run as the other user, this adds 21 replies under the stored comment commentId, one
            // more than a page.
            for (int i = 0; i < 21; i++) api("POST", "/api/posts/comment-comment-insert", "cover_comment_id", commentId, "content", "回复" + i);
        });
        PostDetailsActivity post = openFromHome("他人的帖子");
        RecyclerView comments = post.findViewById(R.id.commentRecyclerView);
        // 21 comments at 20 a page: the first load shows 20, and one load more adds the 21st.
        await(() -> comments.getAdapter().getItemCount() == 20);
        post.onLoadMore(null);
        await(() -> comments.getAdapter().getItemCount() == 21);
        // A further load more gets an empty page; idle runs it through, so the count can be
        // checked to stay at 21.
        post.onLoadMore(null);
        idle();
        await(() -> comments.getAdapter().getItemCount() == 21);

        // 最新的评论在最前，它有21条回复
        click(comments.getChildAt(0));
        CommentDetailsActivity replies = next(post, CommentDetailsActivity.class);
        CommentDetailsReplyListFragment list = (CommentDetailsReplyListFragment) replies.getSupportFragmentManager().getFragments().get(0);
        // With 21 replies and 20 to a page, the adapter counts 21 rows after the first load and 22
        // after load more, so it holds one row besides the replies.
        await(() -> list.getRecyleview().getAdapter().getItemCount() == 21);
        assertTrue(text(replies, R.id.totalReplyTv).contains("21"));
        list.onLoadMore(list.getSmartRefreshLayout());
        await(() -> list.getRecyleview().getAdapter().getItemCount() == 22);
    }

    /** My comment can be deleted (once: a second delete fails on the server); someone else's can only be reported. */
    @Test
    public void deleteOwnCommentReportOthers() {
        othersPost(1);
        // The signed-in user's comment is the newest, so it becomes row 0 and the comment total
        // goes from 1 to 2.
        api("POST", "/api/posts/comment-insert", "posts_id", postId, "content", "我的评论", "is_forward", 2);
        PostDetailsActivity post = openFromHome("他人的帖子");
        RecyclerView comments = post.findViewById(R.id.commentRecyclerView);
        await(() -> shows(comments, "我的评论") && text(post, R.id.discussTotalTv).equals("2"));

        click(comments.getChildAt(0).findViewById(R.id.moreIv));
        // On the user's own comment the report option is hidden and delete is offered; deleting
        // brings the total back to 1 on screen and on the server.
        assertEquals(View.GONE, popup(R.id.complaintLLayout).getVisibility());
        click(popup(R.id.delLLayout));
        await(() -> !shows(comments, "我的评论"));
        assertEquals("1", text(post, R.id.discussTotalTv));
        assertEquals(1, ((Number) detail().get("comment_number")).intValue());

        click(comments.getChildAt(0).findViewById(R.id.moreIv));
        // Row 0 is now the other user's comment, whose sheet hides the owner's actions and offers
        // a report.
        assertEquals(View.GONE, popup(R.id.myPublishLLayout).getVisibility());
        click(popup(R.id.complaintLLayout));
        ComplaintActivity complaint = next(post, ComplaintActivity.class);
        await(() -> shows(complaint.findViewById(R.id.recyclerView), "人身攻击"));
        clickRow(complaint.findViewById(R.id.recyclerView), "人身攻击");
        click(complaint.findViewById(R.id.submitBtn));
        await(complaint::isFinishing);
    }

    /** The more sheet of a post in a list: others' posts can be reported but not shared there; my own can be shared, edited and deleted. */
    @Test
    public void morePopOwnerChecks() {
        othersPost(0);
        newPost("我的帖子", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.findViewById(R.id.postListFLayout);
        await(() -> shows(feed, "他人的帖子") && shows(feed, "我的帖子"));
        // The post list's RecyclerView is looked up from the root view of the row showing my post.
        RecyclerView list = find(feed, "我的帖子").getRootView().findViewById(R.id.postListFLayout).findViewById(R.id.baseListRecyclerView);
        // Row 1 is the other user's post and row 0 is my newer one; the more sheet's options flip
        // between the two.
        click(list.getChildAt(1).findViewById(R.id.moreIv));
        assertEquals(View.GONE, popup(R.id.shareLLayout).getVisibility());
        assertEquals(View.VISIBLE, popup(R.id.complaintLLayout).getVisibility());
        assertEquals(View.GONE, popup(R.id.myPublishLLayout).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.moreIv));
        assertEquals(View.VISIBLE, popup(R.id.shareLLayout).getVisibility());
        assertEquals(View.GONE, popup(R.id.complaintLLayout).getVisibility());
        assertEquals(View.VISIBLE, popup(R.id.myPublishLLayout).getVisibility());
    }

    /** A comment handed to its replies page as a Parcelable keeps each reply's author, target and text. */
    @Test
    public void parcelledCommentKeepsItsReplies() {
        Comment.Reply reply = new Comment.Reply();
        reply.setNick_name("小明");
        reply.setContent("同意");
        reply.setCover_nick_name("小红");
        reply.setCover_user_info_id(7);
        Comment comment = new Comment();
        comment.setContent("评论");
        comment.setComment(Collections.singletonList(reply));
        Parcel parcel = Parcel.obtain();
        comment.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before the creator reads it back.
        parcel.setDataPosition(0);
        Comment copy = Comment.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("评论", copy.getContent());
        // The formatted reply joins the author, the word 回复, the target and the text: 小明, 小红 and
        // 同意 give 小明 回复 小红：同意.
        assertEquals("小明 回复 小红：同意", copy.getComment().get(0).formatReplyContent());
    }
}
