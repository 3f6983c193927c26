/*
 * Shows one comment's reply thread in a bottom sheet over a half-transparent backdrop. The
 * launching screen passes the comment and an int flag through intentTo. initView reads them back,
 * shows the reply total, opens the sheet fully expanded and hands both values to
 * CommentDetailsReplyListFragment. The sheet, the close icon and a deletion event on any of four
 * bus codes can each finish the activity. replyCount is the shared counter that setReplyCount and
 * deletions update.
 */
package com.synenex.youyu.ui.page.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.util.Util;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

public class CommentDetailsActivity extends AbstractActivity {

    @BindView(R.id.refreshIv)
    ImageView refreshIv;
    @BindView(R.id.totalReplyTv)
    TextView totalReplyTv;
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.behaviorLLayout)
    LinearLayout behaviorLLayout;

    private BottomSheetBehavior behavior;
    private int replyCount = 0;

    private Comment comment;
    private int flag;

    /**
     * The extra keys "comment" and "flag" must match the ones read back in initView.
     */
    public static void intentTo(Context context, int flag, Comment comment) {
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public boolean isFitsSystemWindows() {
        return !super.isFitsSystemWindows();
    }

    @Override
    public void initView() {
        setShowTitle(false, false);
        rootView.setBackgroundColor(Color.parseColor("#80000000"));
        // The intent must carry a comment, since its reply count is read right after; a missing
        // flag falls back to -1.
        comment = getIntent().getParcelableExtra("comment");
        flag = getIntent().getIntExtra("flag", -1);

        // 回复数
        replyCount = comment.getReply_number();
        setReplyCount(replyCount);

        // A peek height of zero gives the sheet no visible collapsed state, so it is either fully
        // open or on its way out.
        behavior = BottomSheetBehavior.from(behaviorLLayout);
        // 初始高度
        behavior.setPeekHeight(0);
        // 默认展开
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // 状态监听
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The offset runs from 0 at the collapsed position to 1 when expanded, so dragging
                // the sheet down past about 35% of its travel (for example to 0.6) closes the
                // screen before the sheet settles.
                if (slideOffset <= 0.65) {
                    finish();
                }
            }
        });

        // Allowing state loss lets the fragment be attached even after state was saved, at the
        // cost of this transaction not being restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentLayout, CommentDetailsReplyListFragment.getInstance(flag, comment))
                .commitAllowingStateLoss();
    }

    @Override
    public void loadData() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_comment_details;
    }

    @Override
    public int getStatueBarColor() {
        return R.color.global_bg_color464362;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Also stores the count, so later deletions decrement from this value.
     */
    public void setReplyCount(int count) {
        replyCount = count;
        totalReplyTv.setText(getString(R.string._reply_count, Util.formatNumber(count)));
    }

    @OnClick({R.id.closeIv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIv:
                finish();
                break;
        }
    }

    @Subscribe(code = 12, threadMode = ThreadMode.MAIN)
    public void onPostCommentDelSuccess(Long commentId) {
        onCommentDel(commentId);
    }

    @Subscribe(code = 11, threadMode = ThreadMode.MAIN)
    public void onDynamicCommentDelSuccess(Long commentId) {
        onCommentDel(commentId);
    }

    @Subscribe(code = 13, threadMode = ThreadMode.MAIN)
    public void onGameCommentDelSuccess(Long commentId) {
        onCommentDel(commentId);
    }

    @Subscribe(code = 14, threadMode = ThreadMode.MAIN)
    public void onPostForwardCommentDelSuccess(Long commentId) {
        onCommentDel(commentId);
    }

    private void onCommentDel(Long commentId) {
        // Deleting the parent comment itself closes the thread; any other id counts as one removed
        // reply, so a shown 5 becomes 4.
        if (Long.valueOf(comment.getComment_id()).equals(commentId)) {
            finish();
        } else {
            replyCount--;
            totalReplyTv.setText(getString(R.string._reply_count, Util.formatNumber(replyCount)));
        }
    }
}
