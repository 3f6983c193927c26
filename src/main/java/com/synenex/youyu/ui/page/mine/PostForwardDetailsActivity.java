/*
 * Shows one repost: the reposter's text, time and comment count; a card for the original post; and
 * the repost's comment list in CommentListFragment. The PostForward arrives as a Parcelable extra
 * and is kept in a field as the single source for the header and for later requests. When the
 * input dialog returns text, the comment is posted to the server. On success, a local Comment is
 * built and inserted at the top of the list fragment, and the displayed count goes up by one
 * without reloading.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.InputTextMsgDialog;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.page.post.CommentListFragment;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 转发详情：转发语和原帖，下面是转发的评论列表（CommentListFragment flag 3）
 */
public class PostForwardDetailsActivity extends AbstractActivity implements View.OnClickListener, EnterListener {

    /**
     * Read from the intent in initView; every later method assumes it is set.
     */
    private UserDynamic.PostForward postForward;
    private AppBarLayout appBarLayout;

    public static void intentTo(FragmentActivity context, UserDynamic.PostForward postForward) {
        Intent intent = new Intent(context, PostForwardDetailsActivity.class);
        // The key must match the one read with getParcelableExtra in initView.
        intent.putExtra("postForward", postForward);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public String getPageName() {
        return getString(R.string.post_forward_details);
    }

    @Override
    public void initView() {
        postForward = getIntent().getParcelableExtra("postForward");
        appBarLayout = findViewById(R.id.appBarLayout);
        GlideUtil.loadCircleImage(this, postForward.getUser_head_img(), findViewById(R.id.avatarIv));
        ((TextView) findViewById(R.id.nickNameTv)).setText(postForward.getNick_name());
        ((TextView) findViewById(R.id.contentTv)).setText(postForward.getContent());
        // When there is a create time, the stored "yyyy-MM-dd HH:mm:ss" text is reformatted to
        // drop the seconds. It is shown together with the IP location. With no create time, the
        // time view keeps its layout text.
        if (!TextUtils.isEmpty(postForward.getCreate_time())) {
            String time = Util.formatDate(postForward.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            ((TextView) findViewById(R.id.timeAndIPAddressTv)).setText(getString(R.string.time_iplocal, time, postForward.getIplocation()));
        }
        ((TextView) findViewById(R.id.commentCountTv)).setText(getString(R.string.comment_count, Util.formatNumber(postForward.getComment_number())));

        //原帖
        View postInfoRLayout = findViewById(R.id.postInfoRLayout);
        // The layout is shared with other detail pages and needs this block made visible. Taps on
        // the card go to onClick.
        postInfoRLayout.setVisibility(View.VISIBLE);
        postInfoRLayout.setOnClickListener(this);
        findViewById(R.id.toCommentTv).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleTv)).setText(postForward.getPosts_title());
        ((TextView) findViewById(R.id.authorTv)).setText(getString(R.string.author, postForward.getUser_name()));
        GlideUtil.loadImage(this, postForward.getPosts_cover_img(), findViewById(R.id.coverIv));

        // The list fragment is placed in commentFLayout. onEnterFinish later finds it by that same
        // container id, so the id must stay the same in both places.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.commentFLayout, CommentListFragment.getInstance(Comment.FLAG_POST_FORWARD, postForward.getPosts_forward_id()))
                .commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toCommentTv) {
            // The input dialog opens only when the real-name check passes. The click is consumed
            // either way, so it never falls through to the original-post branch.
            if (UserDetailHelper.isShiMingAuth(this)) {
                new InputTextMsgDialog(this, R.style.dialog, this, false).show();
            }
            return;
        }
        String status = postForward.getStatus();
        // Only postInfoRLayout reaches this point. Status values 1, 6 and 7 block opening the
        // original post and show a message instead.
        if ("1".equals(status) || "6".equals(status) || "7".equals(status)) {
            showMsg(getString(R.string.cant_preview));
            return;
        }
        // The detail page receives a Post holding only the id of the original post.
        Post post = new Post();
        post.setPosts_id(postForward.getPosts_id());
        PostDetailsActivity.intentTo(this, post);
    }

    //发表转发评论
    @Override
    public void onEnterFinish(String content, boolean isForward) {
        Map<String, Object> params = new HashMap<>();
        params.put("posts_forward_id", postForward.getPosts_forward_id());
        params.put("content", content);
        // The progress dialog is shown before the request and dismissed in both callbacks.
        showCommitDialog(getString(R.string.comment_ing));
        RequestHelper.exePostJson("https://service.example/api/posts/forward/comment-insert", params, new ResultCallback<Comment, ResultEntity<Comment>>() {
            @Override
            public void reqBackSuccess(Comment resEntity) {
                dismissCommitDialog();
                showMsg(getString(R.string.comment_success));
                // The server reply gives only the new comment id. The row shown in the list is
                // built on the device, using the device time and the cached profile.
                Comment comment = new Comment();
                comment.setCreate_time(Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                comment.setPosts_forward_comment_id(resEntity.getComment_id());
                comment.setContent(content);
                UserDetail mineInfo = UserDetailHelper.getMineInfo();
                // With no cached profile, the comment is still inserted, but without author
                // fields.
                if (mineInfo != null) {
                    comment.setUser_head_img(mineInfo.getUser_head_img());
                    comment.setUser_id(mineInfo.getUser_id());
                    comment.setNick_name(mineInfo.getNick_name());
                    comment.setIplocation(mineInfo.getIplocation());
                }
                ((CommentListFragment) getSupportFragmentManager().findFragmentById(R.id.commentFLayout)).insertNewComment(comment);
                // The count is updated in the Parcelable object as well as on screen, so later
                // refreshes of the label stay consistent with the insert.
                postForward.setComment_number(postForward.getComment_number() + 1);
                ((TextView) findViewById(R.id.commentCountTv)).setText(getString(R.string.comment_count, Util.formatNumber(postForward.getComment_number())));
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    /**
     * Required by EnterListener; nothing needs to happen when the input dialog closes.
     */
    @Override
    public void dismiss() {
    }

    /**
     * 收起头部，让评论列表占满屏幕
     */
    public void scrollToTop() {
        // The second false collapses the header without animation.
        appBarLayout.setExpanded(false, false);
    }
}
