package com.synenex.youyu.ui.page.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.post.CommentListFragment;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

/**
 * 转发详情：转发语和原帖，下面是转发的评论列表（CommentListFragment flag 3）
 */
public class PostForwardDetailsActivity extends AbstractActivity implements View.OnClickListener {

    private UserDynamic.PostForward postForward;
    private AppBarLayout appBarLayout;

    public static void intentTo(FragmentActivity context, UserDynamic.PostForward postForward) {
        Intent intent = new Intent(context, PostForwardDetailsActivity.class);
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
        GlideUtil.loadCircleImage(this, postForward.getUser_head_img(), (ImageView) findViewById(R.id.avatarIv));
        ((TextView) findViewById(R.id.nickNameTv)).setText(postForward.getNick_name());
        ((TextView) findViewById(R.id.contentTv)).setText(postForward.getContent());
        if (!TextUtils.isEmpty(postForward.getCreate_time())) {
            String time = Util.formatDate(postForward.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            ((TextView) findViewById(R.id.timeAndIPAddressTv)).setText(getString(R.string.time_iplocal, time, postForward.getIplocation()));
        }
        ((TextView) findViewById(R.id.commentCountTv)).setText(getString(R.string.comment_count, Util.formatNumber(postForward.getComment_number())));

        //原帖
        View postInfoRLayout = findViewById(R.id.postInfoRLayout);
        postInfoRLayout.setVisibility(View.VISIBLE);
        postInfoRLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.titleTv)).setText(postForward.getPosts_title());
        ((TextView) findViewById(R.id.authorTv)).setText(getString(R.string.author, postForward.getUser_name()));
        GlideUtil.loadImage(this, postForward.getPosts_cover_img(), (ImageView) findViewById(R.id.coverIv));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.commentFLayout, CommentListFragment.getInstance(3, postForward.getPosts_forward_id()))
                .commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        String status = postForward.getStatus();
        if ("1".equals(status) || "6".equals(status) || "7".equals(status)) {
            showMsg(getString(R.string.cant_preview));
            return;
        }
        Post post = new Post();
        post.setPosts_id(postForward.getPosts_id());
        PostDetailsActivity.intentTo(this, post);
    }

    /**
     * 收起头部，让评论列表占满屏幕
     */
    public void scrollToTop() {
        appBarLayout.setExpanded(false, false);
    }
}
