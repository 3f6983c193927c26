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
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.GlideImageLoader;
import com.synenex.youyu.ui.base.AbstractActivity;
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
public class DynamicDetailsActivity extends AbstractActivity {

    private Dynamic dynamic;
    private AppBarLayout appBarLayout;
    private TextView commentCountTv;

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
        dynamic = getIntent().getParcelableExtra("dynamic");
        appBarLayout = findViewById(R.id.appBarLayout);
        commentCountTv = findViewById(R.id.commentCountTv);
        showDynamic();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.commentFLayout, CommentListFragment.getInstance(2, dynamic.getDynamic_id()))
                .commit();
    }

    private void showDynamic() {
        GlideUtil.loadCircleImage(this, dynamic.getUser_head_img(), (ImageView) findViewById(R.id.avatarIv));
        ((TextView) findViewById(R.id.nickNameTv)).setText(dynamic.getNick_name());
        ((TextView) findViewById(R.id.contentTv)).setText(dynamic.getDynamic_content());
        if (!TextUtils.isEmpty(dynamic.getCreate_time())) {
            String time = Util.formatDate(dynamic.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            ((TextView) findViewById(R.id.timeAndIPAddressTv)).setText(getString(R.string.time_iplocal, time, dynamic.getIplocation()));
        }
        setCommentCount(dynamic.getComment_number());

        if (!TextUtils.isEmpty(dynamic.getDynamic_img())) {
            MultiImageView multiImageView = findViewById(R.id.multiImageView);
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setImagesData(dynamic.getDynamicImgs());
            multiImageView.setMultiImageLoader(new GlideImageLoader());
            multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                @Override
                public void onItemImageClick(Context context, ImageView image, int index, List imageList) {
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
        //动态详情：只带id打开时（如发布成功页）内容是空的
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", dynamic.getDynamic_id());
        RequestHelper.exeHttpGetParams("https://service.example/api/user/dynamic/detail-info", params, new ResultCallback<Dynamic, ResultEntity<Dynamic>>() {
            @Override
            public void reqBackSuccess(Dynamic resEntity) {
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
        appBarLayout.setExpanded(false, false);
    }

    public void setCommentCount(int count) {
        commentCountTv.setText(getString(R.string.comment_count, Util.formatNumber(count)));
    }
}
