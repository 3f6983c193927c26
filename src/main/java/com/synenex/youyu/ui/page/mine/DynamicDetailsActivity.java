/*
 * Shows one dynamic and its comments. initView draws the Dynamic passed in the intent and embeds a
 * CommentListFragment for its id, then loadData replaces that object with the server copy and
 * redraws. The dynamic field is the single record of counts and praise state, and setCommentCount
 * and setDynamicPraise copy it to the screen after every change. Praise taps toggle through one of
 * two requests. onEnterFinish posts a comment, then adds a locally built copy to the fragment and
 * raises the count.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.adapter.GlideImageLoader;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.InputTextMsgDialog;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.page.post.CommentListFragment;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.yds.library.MultiImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详情：动态内容和图片，下面是它的评论列表（CommentListFragment flag 2）
 */
public class DynamicDetailsActivity extends AbstractActivity implements View.OnClickListener, EnterListener {

    /**
     * Replaced whole by loadData's response; praise and comment actions read the id and counts
     * from whichever object is current.
     */
    private Dynamic dynamic;
    private AppBarLayout appBarLayout;
    private TextView commentCountTv;
    private TextView praiseTotalTv;

    /**
     * initView reads the extra back with getParcelableExtra under the same "dynamic" key.
     */
    public static void intentTo(Context context, Dynamic dynamic) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra("dynamic", dynamic);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public String getPageName() {
        return getString(R.string.dynamic_details);
    }

    @Override
    public void initView() {
        // Must be present: showDynamic and the fragment setup below dereference it immediately.
        dynamic = getIntent().getParcelableExtra("dynamic");
        appBarLayout = findViewById(R.id.appBarLayout);
        commentCountTv = findViewById(R.id.commentCountTv);
        findViewById(R.id.toCommentTv).setOnClickListener(this);
        praiseTotalTv = findViewById(R.id.praiseTotalTv);
        praiseTotalTv.setVisibility(View.VISIBLE);
        praiseTotalTv.setOnClickListener(this);
        showDynamic();

        // onEnterFinish later finds this fragment by the same container id and casts it back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.commentFLayout, CommentListFragment.getInstance(Comment.FLAG_DYNAMIC, dynamic.getDynamic_id()))
                .commit();
    }

    /**
     * Can run more than once; the time row is written only when create_time is non-empty and the
     * image grid is shown only when dynamic_img is non-empty, so a redraw leaves earlier values of
     * those in place.
     */
    private void showDynamic() {
        GlideUtil.loadCircleImage(this, dynamic.getUser_head_img(), findViewById(R.id.avatarIv));
        ((TextView) findViewById(R.id.nickNameTv)).setText(dynamic.getNick_name());
        ((TextView) findViewById(R.id.contentTv)).setText(dynamic.getDynamic_content());
        if (!TextUtils.isEmpty(dynamic.getCreate_time())) {
            // Drops the seconds from the stored timestamp before it joins the IP location in the
            // label.
            String time = Util.formatDate(dynamic.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            ((TextView) findViewById(R.id.timeAndIPAddressTv)).setText(getString(R.string.time_iplocal, time, dynamic.getIplocation()));
        }
        setCommentCount(dynamic.getComment_number());
        setDynamicPraise();

        if (!TextUtils.isEmpty(dynamic.getDynamic_img())) {
            MultiImageView multiImageView = findViewById(R.id.multiImageView);
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setImagesData(dynamic.getDynamicImgs());
            multiImageView.setMultiImageLoader(new GlideImageLoader());
            multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                @Override
                public void onItemImageClick(Context context, ImageView image, int index, List imageList) {
                    // Every child image view is mapped by its index, so the watcher can open from
                    // the tapped image and page to its siblings.
                    SparseArray<ImageView> imageViews = new SparseArray<>();
                    for (int i = 0; i < multiImageView.getChildCount(); ++i) {
                        imageViews.put(i, (ImageView) multiImageView.getChildAt(i));
                    }
                    getImageWatcher().show(image, imageViews, dynamic.getDynamicImgUris());
                }
            });
        }
    }

    @Override
    public void loadData() {
        //从服务器取动态详情：只带id打开时（如发布成功页）页面靠它填上
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", dynamic.getDynamic_id());
        RequestHelper.exeHttpGetParams("https://service.example/api/user/dynamic/detail-info", params, new ResultCallback<Dynamic, ResultEntity<Dynamic>>() {
            @Override
            public void reqBackSuccess(Dynamic resEntity) {
                // Overwrites the intent's copy, so values that changed only locally before the
                // response are replaced by the server's.
                dynamic = resEntity;
                showDynamic();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        });
    }

    /**
     * 收起头部，让评论列表占满屏幕，回复时列表再把条目滚到输入框上面
     */
    public void scrollToTop() {
        // Collapses the header with no animation.
        appBarLayout.setExpanded(false, false);
    }

    /**
     * Stores the count in the model as well as the label, so the next comment adds to it: 9
     * becomes 10.
     */
    public void setCommentCount(int count) {
        dynamic.setComment_number(count);
        commentCountTv.setText(getString(R.string.comment_count, Util.formatNumber(count)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toCommentTv) {
            if (!UserDetailHelper.isShiMingAuth(this)) {
                return;
            }
            // Comment input opens only after isShiMingAuth passes; the entered text returns
            // through onEnterFinish.
            new InputTextMsgDialog(this, R.style.dialog, this, false).show();
        } else if (v.getId() == R.id.praiseTotalTv) {
            doPraiseForDynamic();
        }
    }

    //动态点赞
    private void doPraiseForDynamic() {
        // Praising needs isLogin to pass; otherwise nothing is sent.
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", dynamic.getDynamic_id());
        ResultCallback<Void, ResultEntity<Void>> praiseCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void resEntity) {
                // The toggle is decided by is_star when the response arrives: is_star 0 with 12
                // stars becomes 1 with 13, and the reverse drops back to 12.
                if (dynamic.getIs_star() == 0) {
                    dynamic.setIs_star(1);
                    dynamic.setStar_number(dynamic.getStar_number() + 1);
                } else {
                    dynamic.setIs_star(0);
                    dynamic.setStar_number(dynamic.getStar_number() - 1);
                }
                setDynamicPraise();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };

        // Not yet praised sends the PUT to add; already praised sends the DELETE to remove, and
        // both share one callback.
        if (dynamic.getIs_star() == 0) {
            RequestHelper.exePutJson("https://service.example/api/user/dynamic/star", params, praiseCallback);
        } else {
            RequestHelper.exeDeleteJson("https://service.example/api/user/dynamic/star-delete", params, praiseCallback);
        }
    }

    //动态是否点赞
    private void setDynamicPraise() {
        praiseTotalTv.setText(Util.formatNumber(dynamic.getStar_number()));
        // The top drawable switches between the plain and the praised icon; the other sides stay
        // empty.
        praiseTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, dynamic.getIs_star() == 0 ? R.mipmap.ic_post_praise : R.mipmap.ic_post_praised, 0, 0);
    }

    //发表动态评论
    @Override
    public void onEnterFinish(String content, boolean isForward) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", dynamic.getDynamic_id());
        params.put("content", content);
        showCommitDialog(getString(R.string.comment_ing));
        RequestHelper.exePostJson("https://service.example/api/user/dynamic/comment-insert", params, new ResultCallback<Comment, ResultEntity<Comment>>() {
            @Override
            public void reqBackSuccess(Comment resEntity) {
                dismissCommitDialog();
                showMsg(getString(R.string.comment_success));
                // The new comment is built locally instead of reloaded: only its id comes from the
                // server, the time is the device clock, and author fields come from the cached own
                // profile, left unset when there is none. The fragment cast below relies on
                // initView having placed a CommentListFragment in commentFLayout.
                Comment comment = new Comment();
                comment.setCreate_time(Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                comment.setDynamic_comment_id(resEntity.getComment_id());
                comment.setContent(content);
                UserDetail mineInfo = UserDetailHelper.getMineInfo();
                if (mineInfo != null) {
                    comment.setUser_head_img(mineInfo.getUser_head_img());
                    comment.setUser_id(mineInfo.getUser_id());
                    comment.setNick_name(mineInfo.getNick_name());
                    comment.setIplocation(mineInfo.getIplocation());
                }
                ((CommentListFragment) getSupportFragmentManager().findFragmentById(R.id.commentFLayout)).insertNewComment(comment);
                setCommentCount(dynamic.getComment_number() + 1);
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    @Override
    public void dismiss() {
    }
}
