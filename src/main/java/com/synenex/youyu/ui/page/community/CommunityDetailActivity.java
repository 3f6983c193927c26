/*
 * Shows one community's detail page. loadData makes two independent requests: one for the
 * community's details and one for its gift-bag activities. When the details arrive,
 * onCommunityLoadSuccess builds the "newest" and "popular" post tabs the first time only, then
 * fills the header views on every load. Pull-to-refresh runs loadData again and refreshes
 * whichever tab is showing. As the app bar collapses, the toolbar background and the compact title
 * fade in. The follow button sends a join or quit request depending on the current is_follow
 * value, then flips that value locally.
 */
package com.synenex.youyu.ui.page.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.GiftBag;
import com.synenex.youyu.entity.HorizontalListItem;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.RelatedCircleDialogFragment;
import com.synenex.youyu.ui.listener.AppBarStateChangeListener;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.search.PostListFragment;
import com.synenex.youyu.ui.pop.PublishPop;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.TextViewLinesUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityDetailActivity extends AbstractActivity implements OnRefreshListener {

    public static void intentTo(Context context, long communityID) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("communityID", communityID);
        context.startActivity(intent);
    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleInfoLLayout)
    LinearLayout titleInfoLLayout;
    @BindView(R.id.titleBarLayout)
    LinearLayout titleBarLayout;
    @BindView(R.id.attentionedIv)
    ImageView attentionedIv;
    @BindView(R.id.attentionIv)
    ImageView attentionIv;
    @BindView(R.id.communityBgIv)
    ImageView communityBgIv;
    @BindView(R.id.gameInfoFLayout)
    ViewGroup gameInfoFLayout;
    @BindView(R.id.communityAvatarIv)
    ImageView communityAvatarIv;
    @BindView(R.id.communityNameTv)
    TextView communityNameTv;
    @BindView(R.id.communityTypeTv)
    TextView communityTypeTv;
    @BindView(R.id.attentionAndPostCountTv)
    TextView attentionAndPostCountTv;//关注数和帖子数
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.introductionTv)
    TextView introductionTv;
    @BindView(R.id.expandIv)
    ImageView expandIv;
    @BindView(R.id.labelsView)
    MyLabelsView labelsView;
    @BindView(R.id.recommendCountTv)
    TextView recommendCountTv;
    @BindView(R.id.commentCountTv)
    TextView commentCountTv;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.infoRLayout)
    RelativeLayout infoRLayout;
    @BindView(R.id.barView)
    View barView;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;

    private long communityID;
    private Community community;

    private PostListFragment newestFragment;
    private PostListFragment hotFragment;

    @Override
    public void initView() {

        setShowTitle(false);

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);

        // Defaults to 0 when the extra is missing. Every request and fragment below uses this id.
        communityID = getIntent().getLongExtra("communityID", 0);

        int height = NiceUtil.dp2px(this, 55);
        FrameLayout.LayoutParams ivLp = (FrameLayout.LayoutParams) infoRLayout.getLayoutParams();
        // Puts the info block below the 55dp toolbar and the status bar. For example, at density 3
        // with a 72px status bar, the margin is 165 + 72 = 237px.
        ivLp.topMargin = height + getStatusBarHeight();
        infoRLayout.setLayoutParams(ivLp);

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) barView.getLayoutParams();
        // barView takes the status bar's height, so the toolbar content starts below it.
        llp.height = getStatusBarHeight();
        barView.setLayoutParams(llp);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                } else {
                    //中间状态
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                // The fraction is |verticalOffset| / total scroll range. With a range of 600 and
                // an offset of -300, the toolbar colour keeps half its alpha and the title is at
                // 0.5 opacity. Fully collapsed, both reach 1.
                toolbar.setBackgroundColor(changeAlpha(ContextCompat.getColor(CommunityDetailActivity.this, R.color.global_bg_color464362), Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange())));
                titleInfoLLayout.setAlpha(Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange()));
            }
        });

    }

    public void backClick(View view) {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the header data and, through its first callback, ends the refresh animation.
        loadData();
        // newestFragment stays null until the first successful details load, so there are no tabs
        // to refresh yet.
        if (newestFragment == null) return;

        // Page 0 is the newest list and page 1 is the popular list, matching the order in which
        // onCommunityLoadSuccess adds them.
        switch (viewPager.getCurrentItem()) {
            case 0: {
                newestFragment.onRefresh(refreshLayout);
                break;
            }
            case 1: {
                hotFragment.onRefresh(refreshLayout);
                break;
            }
        }
    }

    /**
     * Holds the RGB of the first swatch found in background-image palette order. It keeps its
     * previous value when the palette has none.
     */
    int color = 0;

    /**
     * Keeps the RGB channels and scales only the alpha. For example, alpha 255 with fraction 0.5
     * gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void loadData() {

        //社区信息
        Map<String, Object> params = new HashMap<>();
        params.put("community_id", communityID);
        RequestHelper.exeHttpGetParams("https://forum-host.example/api/community/detail-info", params, new ResultCallback<Community, ResultEntity<Community>>() {
            @Override
            public void reqBackSuccess(Community result) {
                // The refresh is finished in both outcomes of this request only. The gift-bag
                // request below never touches it.
                smartRefreshLayout.finishRefresh();
                community = result;

                onCommunityLoadSuccess();
            }

            @Override
            public void backFailure(BackError result) {
                smartRefreshLayout.finishRefresh();
                showMsg(result.getMessage());
            }
        });

        //社区礼包
        Map<String, Object> params1 = new HashMap<>();
        params1.put("community_id", communityID);
        RequestHelper.exeHttpGetParams("https://forum-host.example/api/community/activity", params1, new ResultCallback<List<GiftBag>, ResultEntity<List<GiftBag>>>() {
            @Override
            public void reqBackSuccess(List<GiftBag> resultList) {
                // With an empty list, any gift-bag fragment shown by an earlier load stays in
                // place.
                if (resultList.isEmpty()) {
                    return;
                }

                ArrayList<HorizontalListItem> listItems = new ArrayList<>();
                for (GiftBag item : resultList) {
                    listItems.add(item.toHorizontalListItem());
                }

                HorizontalItemListFragment fragment = HorizontalItemListFragment.getInstance(communityID, listItems);
                // Allowing state loss lets this commit run even if the response arrives after the
                // activity's state has been saved, which would otherwise throw.
                getSupportFragmentManager().beginTransaction().replace(R.id.giftBagFragmentLayout, fragment).commitAllowingStateLoss();
            }

            @Override
            public void backFailure(BackError result) {
                Log.e("------", "社区礼包列表出错：" + result.getErrorCode());
            }
        });
    }

    private void onCommunityLoadSuccess() {

        // The pager and its two fragments are created only on the first success. Later loads only
        // refresh the header fields below.
        if (newestFragment == null) {
            List<Fragment> fragmentList = new ArrayList<>();
            newestFragment = PostListFragment.getInstance(communityID, 2, 2, null, -1L, null);
            fragmentList.add(newestFragment);

            hotFragment = PostListFragment.getInstance(communityID, 2, 1, null, -1L, null);
            fragmentList.add(hotFragment);

            String[] title = new String[2];
            title[0] = getString(R.string.newest);
            title[1] = getString(R.string.popular);

            LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, title);
            // A limit equal to the page count keeps both tabs alive when switching, so onRefresh
            // can call either fragment.
            viewPager.setOffscreenPageLimit(fragmentList.size());

            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }


        //游戏信息
        gameInfoFLayout.setVisibility(community.getCommunity_type() == Community.TYPE_GAME ? View.VISIBLE : View.GONE);

        recommendCountTv.setText(Util.formatNumber(community.getRecommend_number()));
        commentCountTv.setText(Util.formatNumber(community.getComment_number()));

        GlideUtil.loadCircleImage(this, community.getCommunity_head_img(), communityAvatarIv);
        GlideUtil.loadCircleImage(this, community.getCommunity_head_img(), avatarIv);
        communityNameTv.setText(community.getCommunity_name());
        nameTv.setText(community.getCommunity_name());
        communityTypeTv.setText(community.getCommunity_type() == Community.TYPE_GAME ? R.string.game_community : R.string.complex_community);
        attentionAndPostCountTv.setText(getString(R.string.community_details_attention_and_post, Util.formatNumber(community.getFollow_number()), Util.formatNumber(community.getPosts_number()), Util.formatNumber(community.getCircle_number())));
        community.setAttentionPreview(attentionIv, attentionedIv);

        introductionTv.setText(community.getIntroduction(this));

        // The width available to the text is the screen width minus 16dp on each side. The line
        // count measured at that width decides whether the expand icon is shown.
        int maxWidth = NiceUtil.getScreenWidth(this) - NiceUtil.dp2px(this, 16) * 2;
        lines = TextViewLinesUtil.getTextViewLines(introductionTv, maxWidth);
        expandIv.setVisibility(lines <= 2 ? View.GONE : View.VISIBLE);

        if (lines > 2) {
            // More than two lines are shown collapsed to two. The full count is stored in lines so
            // the expand toggle can restore it.
            introductionTv.setLines(2);
        }

        labelsView.setLabels(community.getTagList());
        labelsView.setLabelBackgroundDrawable(Community.getLabelDrawables(this));

        GlideUtil.loadImage(this, community.getCommunity_background_img(), communityBgIv);

        // A separate center-cropped bitmap load of the same background image feeds an asynchronous
        // Palette pass. The pass stores the first available swatch colour in color.
        Glide.with(this).asBitmap().transform(new CenterCrop()).load(community.getCommunity_background_img()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        if (palette != null) {
                            Palette.Swatch vibrant = palette.getVibrantSwatch();
                            Palette.Swatch darkVibrant = palette.getDarkVibrantSwatch();
                            Palette.Swatch lightVibrant = palette.getLightVibrantSwatch();
                            Palette.Swatch muted = palette.getMutedSwatch();
                            Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
                            Palette.Swatch lightMuted = palette.getLightMutedSwatch();
                            // Tries vibrant, dark vibrant, light vibrant, muted, dark muted, then
                            // light muted, and stops at the first that exists.
                            if (vibrant != null) {
                                color = vibrant.getRgb();
                            } else if (darkVibrant != null) {
                                color = darkVibrant.getRgb();
                            } else if (lightVibrant != null) {
                                color = lightVibrant.getRgb();
                            } else if (muted != null) {
                                color = muted.getRgb();
                            } else if (darkMuted != null) {
                                color = darkMuted.getRgb();
                            } else if (lightMuted != null) {
                                color = lightMuted.getRgb();
                            }
                        }

                    }
                });
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.community_details);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_community_detail;
    }

    @OnClick({R.id.toSearchRLayout, R.id.attentionLLayout, R.id.expandIv, R.id.relatedCircleBtn, R.id.publishBtn, R.id.gameInfoFLayout})
    public void onClick(View view) {
        int vid = view.getId();

        if (vid == R.id.attentionLLayout) {
            // Follow/unfollow needs the loaded community, because its is_follow value picks the
            // request.
            if (community == null) {
                return;
            }

            attentionCommunity();

        } else if (vid == R.id.expandIv) {
            // Switches between the full measured line count and two lines, changing the icon each
            // time.
            isExpand = !isExpand;
            if (isExpand) {
                expandIv.setImageResource(R.mipmap.ic_expand_close);
                introductionTv.setLines(lines);
            } else {
                expandIv.setImageResource(R.mipmap.ic_expand);
                introductionTv.setLines(2);
            }

        } else if (vid == R.id.relatedCircleBtn) {
            RelatedCircleDialogFragment.getInstance(communityID).show(getSupportFragmentManager(), "RelatedCircleDialogFragment");

        } else if (vid == R.id.publishBtn) {

            // Returns when UserDetailHelper.isShiMingAuth reports false, so the publish popup is
            // not shown.
            if (!UserDetailHelper.isShiMingAuth(this)) {
                return;
            }

            PublishPop publishPop = new PublishPop(this);
            publishPop.setCommunity(community);
            publishPop.show(rootView, 0.5f);

        } else if (vid == R.id.gameInfoFLayout) {
            GameDetailActivity.intentTo(this, community.getGame_id(), community);

        } else if (vid == R.id.toSearchRLayout) {//社区内搜索
            SearchInCommunityOrCircleActivity.intentTo(this, 2, communityID, community, null);
        }
    }

    /**
     * Starts false, so the introduction begins collapsed when it has more than two lines.
     */
    private boolean isExpand = false;
    private int lines;


    private void attentionCommunity() {

        // Returns when UserDetailHelper.isLogin reports false, so no request is sent.
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }

        ResultCallback<Void, ResultEntity<Void>> callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void result) {

                // Flips whatever is_follow holds when the response arrives. For example, 0 becomes
                // 1 after a successful join, and the attention icons are redrawn from the new
                // value.
                if (community.getIs_follow() == 0) {
                    community.setIs_follow(1);

                } else {
                    community.setIs_follow(0);
                }

                community.setAttentionPreview(attentionIv, attentionedIv);
            }

            @Override
            public void backFailure(BackError result) {
                showMsg(result.getMessage());
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("community_id", communityID);

        // A value of 0 sends a PUT to join. Any other value sends a DELETE to quit, and both use
        // the same callback and parameters.
        if (community.getIs_follow() == 0) {
            RequestHelper.exePutJson("https://forum-host.example/api/community/join", params, callback);
        } else {
            RequestHelper.exeDeleteJson("https://forum-host.example/api/community/quit", params, callback);
        }
    }
}
