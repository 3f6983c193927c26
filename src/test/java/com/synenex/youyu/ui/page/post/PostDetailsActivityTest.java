/*
 * Robolectric tests of the post detail page against the backend. Each test creates a post, usually
 * another user's, opens it from the home feed, drives the page's controls, and checks both the
 * counts on screen and the server's record through API calls. The tests cover liking and
 * collecting with undo, tapping an image in the web-view body, and commenting with and without
 * forwarding. They also cover liking and replying to a comment, deleting a reply, the two ways of
 * sharing, reporting, and the owner's re-edit and delete actions.
 */
package com.synenex.youyu.ui.page.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.CommunityTestCase;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.ui.page.ComplaintActivity;
import com.synenex.youyu.ui.page.publish.PostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PostDetailsActivityTest extends CommunityTestCase {

    /** Reading a post with its community and comments; liking and collecting it, and undoing both. */
    @Test
    public void readLikeAndCollect() throws Exception {
        // othersPost(1) leaves the post with one comment, which the count check below expects.
        othersPost(1);
        PostDetailsActivity post = openFromHome("他人的帖子");
        // The comment list and the community list load asynchronously, so the test waits for a
        // known entry in each.
        await(() -> shows(post.findViewById(R.id.commentRecyclerView), "评论0") && shows(post.findViewById(R.id.communityRView), "星海远航"));
        assertEquals("1", text(post, R.id.discussTotalTv));
        // 点正文里的图片：页面在自己的线程里调用，图片全屏显示
        PostDetailsActivity.JsObject page = (PostDetailsActivity.JsObject) shadowOf(post.webview).getJavascriptInterface("jsobj");
        // The JavaScript bridge is called off the main thread, as a web page would call it;
        // joining makes sure the call has returned before idle runs the pending main-thread work.
        Thread tap = new Thread(() -> page.startPhotoActivity("http://127.0.0.1/a.png"));
        tap.start();
        tap.join();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The picture counts as shown only when the dialog's content view holds an ImageView as
        // its first child.
        assertTrue(shown.isShowing() && ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
        shown.dismiss();

        // One click on the like count likes the post and a second click unlikes it; each change is
        // confirmed on the label and in the server's post detail.
        click(post.findViewById(R.id.praiseTotalTv));
        await(() -> text(post, R.id.praiseTotalTv).equals("1"));
        assertEquals(1, ((Number) detail().get("is_star")).intValue());
        click(post.findViewById(R.id.praiseTotalTv));
        await(() -> text(post, R.id.praiseTotalTv).equals("0"));
        assertEquals(0, ((Number) detail().get("star_number")).intValue());

        // Collecting works the same way, and the signed-in user's collect list on the server
        // should gain the post.
        click(post.findViewById(R.id.collectTotalTv));
        await(() -> text(post, R.id.collectTotalTv).equals("1"));
        assertEquals(1, ((List<?>) map(api("GET", "/api/user/collect", "page", 1, "size", 20)).get("list")).size());
        click(post.findViewById(R.id.collectTotalTv));
        await(() -> text(post, R.id.collectTotalTv).equals("0"));
        assertEquals(0, ((Number) detail().get("collect_number")).intValue());
    }

    /**
     * Fills the comment dialog opened last, sets its forward checkbox and sends, so it must be
     * called only after the comment input has been opened.
     */
    private static void send(String text, boolean forward) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputEText)).setText(text);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.forwardCb)).setChecked(forward);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sendTv));
    }

    /** Commenting on a post, once also forwarding it to my dynamics; the count goes on from the post's own. */
    @Test
    public void commentWithAndWithoutForward() {
        othersPost(1);
        PostDetailsActivity post = openFromHome("他人的帖子");
        // Waiting for the count of 1 makes sure the existing comment has loaded, so the counts
        // that follow run 1, 2, 3.
        await(() -> text(post, R.id.discussTotalTv).equals("1"));
        click(post.findViewById(R.id.toCommentTv));
        send("说得好", true);
        await(() -> shows(post.findViewById(R.id.commentRecyclerView), "说得好"));
        assertEquals("2", text(post, R.id.discussTotalTv));
        click(post.findViewById(R.id.toCommentTv));
        send("再顶一下", false);
        await(() -> text(post, R.id.discussTotalTv).equals("3"));
        assertEquals(3, ((Number) detail().get("comment_number")).intValue());
        // Only the comment sent with forward checked becomes a dynamic, so the feed holds one
        // entry whose info content is 说得好.
        List<?> feed = (List<?>) map(api("GET", "/api/user/dynamic/list", "page", 1, "size", 20)).get("list");
        assertEquals(1, feed.size());
        assertEquals("说得好", map(map(feed.get(0)).get("info")).get("content"));
    }

    /** Liking a comment, replying to it from the post page, then opening its replies. */
    @Test
    public void likeReplyAndOpenReplies() {
        othersPost(1);
        PostDetailsActivity post = openFromHome("他人的帖子");
        RecyclerView comments = post.findViewById(R.id.commentRecyclerView);
        await(() -> shows(comments, "评论0"));
        // Row 0 is the one comment created with the post, 评论0.
        View row = comments.getChildAt(0);
        click(row.findViewById(R.id.praiseLLayout));
        await(() -> text(comments.getChildAt(0), R.id.praiseTv).equals("1"));
        // The server's first comment on this post must record the like for the signed-in user.
        Map<String, Object> c = map(((List<?>) map(api("GET", "/api/posts/comment", "posts_id", postId, "page", 1, "size", 20)).get("list")).get(0));
        assertEquals(1, ((Number) c.get("is_star")).intValue());

        // Tapping the comment text opens the reply input as a dialog, while tapping the row
        // itself, further down, opens the replies screen.
        click(comments.getChildAt(0).findViewById(R.id.commentContentTv));
        View bar = ShadowDialog.getLatestDialog().findViewById(R.id.commentLLayout);
        ((EditText) bar.findViewById(R.id.inputEText)).setText("回复一下");
        click(bar.findViewById(R.id.sendTv));
        await(() -> text(comments.getChildAt(0), R.id.totalReplyTv).equals("1"));

        click(comments.getChildAt(0));
        CommentDetailsActivity replies = next(post, CommentDetailsActivity.class);
        View list = replies.findViewById(R.id.fragmentLayout);
        await(() -> shows(list, "回复一下"));
        assertTrue(text(replies, R.id.totalReplyTv).contains("1"));
        // 回复这条回复
        clickRow(list, "回复一下");
        bar = ShadowDialog.getLatestDialog().findViewById(R.id.commentLLayout);
        ((EditText) bar.findViewById(R.id.inputEText)).setText("再回复一句");
        click(bar.findViewById(R.id.sendTv));
        await(() -> shows(list, "再回复一句"));
        // The total under the main comment counts both the direct reply and the reply to it, hence
        // 2.
        assertEquals(2, ((Number) map(api("GET", "/api/posts/comment-comment", "main_comment_id", commentId, "page", 1, "size", 20)).get("total")).intValue());
        // 删除自己的这条回复
        View mine = find(list, "再回复一句");
        while (mine.findViewById(R.id.moreIv) == null) mine = (View) mine.getParent();
        click(mine.findViewById(R.id.moreIv));
        click(popup(R.id.delLLayout));
        await(() -> !shows(list, "再回复一句"));
    }

    /** Sharing to a platform and as a long picture; each share is counted on the server. */
    @Test
    public void shareAndLongPicture() {
        othersPost(0);
        PostDetailsActivity post = openFromHome("他人的帖子");
        click(post.findViewById(R.id.shareTotalTv));
        // Choosing a share platform counts the share on the server at once, taking share_number
        // from 0 to 1.
        click(popup(R.id.weChartLLayout));
        await(() -> text(post, R.id.shareTotalTv).equals("1"));
        assertEquals(1, ((Number) detail().get("share_number")).intValue());

        click(post.findViewById(R.id.shareTotalTv));
        click(popup(R.id.longImageLLayout));
        PostLongPictureShareActivity picture = next(post, PostLongPictureShareActivity.class);
        assertTrue(shows(picture.findViewById(R.id.longPictureLLayout), "他人的帖子"));
        click(picture.findViewById(R.id.baseSubmitTv));
        // Submitting the long picture writes a non-empty PNG named after the post id into the
        // cache directory, e.g. post_long_picture_5.png for post 5.
        assertTrue(new File(picture.getCacheDir(), "post_long_picture_" + postId + ".png").length() > 0);
        click(popup(R.id.QQLLayout));
        // The second share, made from the long-picture screen, raises the server count to 2.
        await(() -> ((Number) detail().get("share_number")).intValue() == 2);
    }

    /** Reporting someone else's post with a chosen reason. */
    @Test
    public void reportOthersPost() {
        othersPost(0);
        PostDetailsActivity post = openFromHome("他人的帖子");
        click(post.findViewById(R.id.rightMoreIv));
        click(popup(R.id.complaintLLayout));
        ComplaintActivity complaint = next(post, ComplaintActivity.class);
        RecyclerView reasons = complaint.findViewById(R.id.recyclerView);
        await(() -> shows(reasons, "垃圾广告"));
        // A reason must be chosen before submitting; success finishes the screen and shows 投诉成功.
        clickRow(reasons, "垃圾广告");
        click(complaint.findViewById(R.id.submitBtn));
        await(complaint::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    /** On my own post the more sheet offers re-edit and delete; deleting removes it from the server. */
    @Test
    public void reEditAndDeleteOwnPost() {
        verifiedUser("13800000003");
        // postId is replaced with the new post's id, so the checks below refer to the signed-in
        // user's own post.
        postId = newPost("我的帖子", 3);
        PostDetailsActivity post = openFromHome("我的帖子");
        click(post.findViewById(R.id.rightMoreIv));
        // On the user's own post the report option is hidden.
        assertEquals(View.GONE, popup(R.id.complaintLLayout).getVisibility());
        click(popup(R.id.reEditLLayout));
        Intent edit = shadowOf(post).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is started with the post as a Parcelable extra named post, carrying the same
        // id.
        assertEquals(postId, ((Post) edit.getParcelableExtra("post")).getPosts_id());

        click(post.findViewById(R.id.rightMoreIv));
        click(popup(R.id.delLLayout));
        await(() -> post.getString(R.string.del_success).equals(ShadowToast.getTextOfLatestToast()));
        // No other post was created in this test, so the post list is empty once the deletion
        // succeeds.
        assertTrue(((List<?>) map(api("GET", "/api/posts/list", "page", 1, "size", 20)).get("list")).isEmpty());
    }
}
