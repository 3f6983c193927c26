/*
 * Shows a game's detail screen: it loads the game's info and its album list over HTTP, fills a
 * header with cover, labels, counts and a collapsible introduction, and shows album media in a
 * banner kept in step with a horizontal thumbnail list. Two comment list fragments, newest and
 * hot, sit in tabs below, and pull-to-refresh reloads the visible tab together with the game info.
 * Banner page callbacks and thumbnail taps both go through onPageSelected, which keeps one video
 * player as the active one, pausing and releasing the previous one first. Recommending and
 * commenting go through the network; the game and commentCount fields are shared by those
 * callbacks and by bus events.
 */
package com.synenex.youyu.ui.page.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Layout;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.entity.GameAlbum;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.adapter.GameAlbumListAdapter;
import com.synenex.youyu.ui.adapter.GameBannerAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.GameCommentDialog;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.page.post.CommentListFragment;
import com.synenex.youyu.ui.page.publish.game.PublishGameCommentActivity;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.MediaFileUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailActivity extends AbstractActivity implements OnRefreshListener, BaseRecyclerViewAdapter.ItemClickListener<GameAlbum>, EnterListener {
    /**
     * Starts this screen with gameID and community as intent extras, which initView reads back;
     * community is read with getParcelableExtra, so it travels as a Parcelable.
     */
    public static void intentTo(Context context, long gameID, Community community) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameID", gameID);
        intent.putExtra("community", community);
        context.startActivity(intent);
    }

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;
    @BindView(R.id.totalDiscussTv)
    TextView totalDiscussTv;
    @BindView(R.id.labelsView)
    MyLabelsView labelsView;
    @BindView(R.id.recommendNumTv)
    TextView recommendNumTv;
    @BindView(R.id.clientTv)
    TextView clientTv;
    @BindView(R.id.albumRView)
    RecyclerView albumRView;
    @BindView(R.id.commentDividerHeadView)
    View commentDividerHeadView;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.banner)
    Banner bannerPager;
    @BindView(R.id.recommendFlagIv)
    ImageView recommendFlagIv;
    @BindView(R.id.gameRecommendLLayout)
    LinearLayout gameRecommendLLayout;
    @BindView(R.id.gameIntroductionTv)
    TextView gameIntroductionTv;
    @BindView(R.id.gameCommentCountTv)
    TextView gameCommentCountTv;
    @BindView(R.id.expandIv)
    ImageView expandIv;

    /**
     * Game id from the intent, -1 when the extra is missing; it is sent as "gameId" for the album
     * list and "game_id" for the detail request.
     */
    private long gameID;
    /**
     * Null until the detail request succeeds; recommendGame returns early while it is null, and
     * the recommend callback changes its flag and count in place.
     */
    private Game game;
    private Community community;
    /**
     * One list object backs both the thumbnail adapter and the banner; each entry's checked flag
     * marks the album the banner is showing.
     */
    private List<GameAlbum> albums = new ArrayList<>();
    private GameAlbumListAdapter albumListAdapter;

    private CommentListFragment newestCommentFragment, hotCommentFragment;
    private int offsetY;
    private GameCommentDialog inputTextMsgDialog;
    /**
     * Local comment count, so bus events can move it by one without refetching; each detail
     * response resets it from the server value.
     */
    private int commentCount = 0;
    /**
     * True while the full introduction is shown; the expand icon toggles it.
     */
    private boolean isExpand = false;
    /**
     * fullIntroduction holds the server text; shortIntroduction is the three-line cut computed
     * after layout and stays null when the text fits in three lines.
     */
    private String shortIntroduction, fullIntroduction;

    @Override
    public void initView() {
        gameID = getIntent().getLongExtra("gameID", -1);
        community = getIntent().getParcelableExtra("community");

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        albumRView.setLayoutManager(mLinearLayoutManager);
        // Passing this as the listener sends thumbnail taps to onItemClicked.
        albumListAdapter = new GameAlbumListAdapter(this, albums, null, this);
        albumRView.setAdapter(albumListAdapter);

        // Load-more is off, so only pull-to-refresh reaches onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);

        List<Fragment> fragments = new ArrayList<>();
        // Both fragments use the same game id with different flags; newest goes in at index 0 and
        // hot at 1, the order onRefresh's switch relies on.
        newestCommentFragment = CommentListFragment.getInstance(Comment.FLAG_GAME, gameID);//最新
        hotCommentFragment = CommentListFragment.getInstance(Comment.FLAG_GAME_HOT, gameID);//热门
        fragments.add(newestCommentFragment);
        fragments.add(hotCommentFragment);
        String[] titles = {getString(R.string.newest), getString((R.string.popular))};

        LazyFragmentPagerAdapter lazyFragmentPagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // Keeping every page off screen means neither tab's fragment view is torn down when the
        // other is shown, so onRefresh and onEnterFinish can call into either one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(lazyFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        // The avatar next to the comment bar is loaded only when UserDetailHelper returns the
        // user's details.
        UserDetail mineInfo = UserDetailHelper.getMineInfo();
        if (mineInfo != null)
            GlideUtil.loadCircleImage(this, mineInfo.getUser_head_img(), avatarIv);
    }


    /**
     * Runs each time a non-empty album list arrives, with the same shared list the thumbnails use.
     */
    private void initBannerPager(final List<GameAlbum> albums) {
        bannerPager.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new GameBannerAdapter(this, albums, new BaseRecyclerViewAdapter.ItemClickListener<GameAlbum>() {
                    @Override
                    public void onItemClicked(View view, GameAlbum gameAlbum, int position) {
                        // Video items play inside the banner, so a tap on one opens nothing; an
                        // image opens in the image watcher with a one-entry view map and URI list.
                        if (MediaFileUtil.isVideoFileType(gameAlbum.getUrl())) return;
                        SparseArray<ImageView> sparseArray = new SparseArray<>();
                        ImageView galleryView = (ImageView) view;
                        sparseArray.put(0, galleryView);
                        List<Uri> uriList = new ArrayList<>();
                        uriList.add(Uri.parse(gameAlbum.getUrl()));
                        getImageWatcher().show(galleryView, sparseArray, uriList);
                    }
                }), false)
                .isAutoLoop(false)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Acts only when scrolling comes to rest exactly on a page; if that page
                        // differs from the last one recorded, the position is stored and the
                        // active player paused.
                        if (positionOffset == 0 && positionOffsetPixels == 0) {
                            if (bannerCurrentPosition == position) return;
                            bannerCurrentPosition = position;
                            GameDetailActivity.this.onPageScrolled(position);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Checks only the selected page's thumbnail, e.g. moving to page 2 of 4
                        // leaves index 2 checked and indexes 0, 1 and 3 unchecked.
                        bannerCurrentPosition = position;
                        GameDetailActivity.this.onPageSelected(position);
                        for (int i = 0; i < albums.size(); i++) {
                            albums.get(i).setChecked(i == position);
                        }
                        albumListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // After 500 ms the first page is treated as selected, so a video on page 0 starts without
        // a swipe; onPageSelected looks up its holder in getVHMap, so page 0 must be bound by
        // then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerCurrentPosition = 0;
                onPageSelected(bannerCurrentPosition);
            }
        }, 500);
    }

    @Override
    public void loadData() {
        // The detail request and the album request run independently, and either may answer first.
        getGameDetail();

        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameID);
        // The response replaces the contents of the shared list in place, so the thumbnail
        // adapter, which holds that same list, shows the new albums after a notify.
        RequestHelper.exeHttpGetParams("https://api.service.example/api/game/album-list", params, new ResultCallback<List<GameAlbum>, ResultEntity<List<GameAlbum>>>() {
            @Override
            public void reqBackSuccess(List<GameAlbum> data) {
                albums.clear();
                albums.addAll(data);
                // With no albums both the banner and the thumbnail row are hidden, and the banner
                // is never set up.
                if (Util.listIsEmpty(albums)) {
                    bannerPager.setVisibility(View.GONE);
                    albumRView.setVisibility(View.GONE);
                    return;
                }
                initBannerPager(albums);
                // Checks the first thumbnail to match the banner's first page.
                albums.get(0).setChecked(true);
                albumListAdapter.notifyDataSetChanged();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        });
    }

    /**
     * Also called from onRefresh; each success replaces game and redraws the whole header.
     */
    private void getGameDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", gameID);
        RequestHelper.exeHttpGetParams("https://api.service.example/api/game/detail-info", params, new ResultCallback<Game, ResultEntity<Game>>() {
            @Override
            public void reqBackSuccess(Game data) {
                game = data;
                setGameInfo();

            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        });
    }


    private void setGameInfo() {
        titleTV.setText(game.getGame_name());
        GlideUtil.loadRoundCornerImage(this, game.getGame_head_img(), NiceUtil.dp2px(this, 3), coverIv, R.drawable.default_img_r3);

        gameNameTv.setText(game.getGame_name());
        // Replaces any increments or decrements made by bus events since the last fetch.
        commentCount = game.getComment_number();
        totalDiscussTv.setText(getString(R.string.comment_count, Util.formatNumber(commentCount)));

        labelsView.setLabels(game.getTagList());
        labelsView.setLabelBackgroundDrawable(Game.getLabelDrawables(this));
        recommendNumTv.setText(getString(R.string.recommend_count, Util.formatNumber(game.getRecommend_number())));

        // A flag of 1 shows the already-recommended icon; any other value shows the plain one. The
        // recommend callback applies the same rule.
        recommendFlagIv.setImageResource(game.getIs_recommend() == 1 ? R.mipmap.ic_already_recommend : R.mipmap.ic_recommend);
        clientTv.setText(game.getClientName());

        // The full text is shown first so the TextView lays it out and can report how many lines
        // it takes.
        gameIntroductionTv.setText(fullIntroduction = game.getGame_description());
        gameCommentCountTv.setText(getString(R.string.game_comment, Util.formatNumber(commentCount)));

        // Once laid out, shorten the introduction to three lines ending in "..." when it is longer
        gameIntroductionTv.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = gameIntroductionTv.getLayout();
                String content = gameIntroductionTv.getText().toString();
                int lineCount = gameIntroductionTv.getLineCount();
                // The expand icon appears only when there is hidden text; with three lines or
                // fewer the full text stays and shortIntroduction is not set.
                expandIv.setVisibility(lineCount > 3 ? View.VISIBLE : View.GONE);
                if (lineCount <= 3) return;
                int pos = 0;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < lineCount; i++) {
                    int lineEnd = layout.getLineEnd(i);
                    String line = content.substring(pos, lineEnd);
                    sb.append(line);
                    pos = lineEnd;
                    if (i == 2) {
                        // Removes the last two characters of the third line and appends the dots,
                        // e.g. a third line "brave new worl" becomes "brave new wo...".
                        sb.delete(sb.length() - 2, sb.length()).append("...");
                        break;
                    }
                }
                // Kept so the expand toggle can switch back to the short form.
                shortIntroduction = sb.toString();
                gameIntroductionTv.setText(shortIntroduction);
            }
        });


    }


    /**
     * -1 until a page is recorded; the banner listeners and onItemClicked update it, and the first
     * delayed selection sets it to 0.
     */
    private int bannerCurrentPosition = -1;


    /**
     * Collapses the app bar with animation, but only when the coordinator's behavior for it is an
     * AppBarLayout.Behavior.
     */
    public void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            appbar.setExpanded(false, true);
        }
    }

    /**
     * Ignores the position and only pauses the active player, if any.
     */
    private void onPageScrolled(int position) {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * The video player treated as active; onPageSelected assigns it, onPageScrolled pauses it, and
     * onResume restarts it.
     */
    private NiceVideoPlayer player;

    private void onPageSelected(int position) {
        // Looks up the holder the banner adapter recorded for this position; a missing entry gives
        // null and takes the else branch, which releases any active player.
        RecyclerView.ViewHolder holder = ((GameBannerAdapter) bannerPager.getAdapter()).getVHMap().get(position);
        if (holder instanceof GameBannerAdapter.VideoHolder) {
            GameBannerAdapter.VideoHolder videoHolder = (GameBannerAdapter.VideoHolder) holder;
            // The old player is paused and released before the new one starts, so moving between
            // two video pages keeps just the new page's player running.
            if (player != null) {
                player.pause();
                player.release();
                player = null;
            }
            player = videoHolder.player;
            player.start();
        } else {
            if (player != null) {
                player.pause();
                player.release();
                player = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the active video when the screen comes back; onStop has the player manager
        // release its player before the activity stops.
        if (player != null)
            player.restart();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Forwards the refresh only to the visible tab, 0 for newest and 1 for hot, matching the
        // order set in initView, and then refetches the game header.
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                newestCommentFragment.onRefresh(refreshLayout);
                break;
            case 1:
                hotCommentFragment.onRefresh(refreshLayout);
                break;
        }
        getGameDetail();
    }


    @OnClick({R.id.gameRecommendLLayout, R.id.bottomSLayout, R.id.expandIv, R.id.publishBtn})
    public void onClick(View view) {
        // The bottom bar opens the in-page comment dialog; the publish button opens a separate
        // screen with the current game.
        if (view.getId() == R.id.gameRecommendLLayout) {
            recommendGame();
        } else if (view.getId() == R.id.bottomSLayout) {
            // Does not open the dialog when UserDetailHelper.isShiMingAuth returns false.
            if (!UserDetailHelper.isShiMingAuth(this)) return;
            initInputTextMsgDialog(commentDividerHeadView);
        } else if (view.getId() == R.id.expandIv) {
            // Swaps between the stored short and full texts and updates the icon to match the new
            // state.
            if (isExpand) {
                gameIntroductionTv.setText(shortIntroduction);
            } else {
                gameIntroductionTv.setText(fullIntroduction);
            }
            isExpand = !isExpand;
            expandIv.setImageResource(isExpand ? R.mipmap.ic_expand_close : R.mipmap.ic_expand);
        } else if (view.getId() == R.id.publishBtn) {
            PublishGameCommentActivity.intentTo(this, game);
        }
    }


    /**
     * Picks the request from the current flag: 0 sends a PUT to recommend, any other value a
     * DELETE to remove it; both share the callback below, which flips the flag on success.
     */
    public void recommendGame() {
        if (game == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", game.getGame_id());

        if (game.getIs_recommend() == 0) {
            RequestHelper.exePutJson("https://api.service.example/api/game/recommend", params, callback);
        } else {
            RequestHelper.exeDeleteJson("https://api.service.example/api/game/recommend-delete", params, callback);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_game_detail;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.game_detail);
    }


    public void onRefreshFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onStop() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onStop();
    }


    /**
     * Reads the flag before changing it, so the branch matches the request that was sent, e.g.
     * flag 0 with count 7 becomes flag 1 with count 8, and the reverse lowers it back to 7.
     */
    ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {
        @Override
        public void reqBackSuccess(Void data) {
            int recommendNum;
            if (game.getIs_recommend() == 0) {
                game.setIs_recommend(1);
                recommendNum = game.getRecommend_number() + 1;
                showMsg(getString(R.string.recommend_success));
            } else {
                game.setIs_recommend(0);
                recommendNum = game.getRecommend_number() - 1;
                showMsg(getString(R.string.del_recommend_success));
            }
            game.setRecommend_number(recommendNum);
            recommendNumTv.setText(getString(R.string.recommend_count, Util.formatNumber(game.getRecommend_number())));
            recommendFlagIv.setImageResource(game.getIs_recommend() == 1 ? R.mipmap.ic_already_recommend : R.mipmap.ic_recommend);
        }

        @Override
        public void backFailure(BackError error) {
            showMsg(error.getMessage());
        }
    };

    //--------------------------------评论互动相关代码--------------------------
    private void initInputTextMsgDialog(View clickView) {
        // Any existing dialog is dismissed, canceled and dropped first, so each opening builds a
        // fresh GameCommentDialog with this activity as its EnterListener.
        dismissInputDialog();
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new GameCommentDialog(this, R.style.dialog, this);
        }
        inputTextMsgDialog.show();
    }

    /**
     * 关闭输入框
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    @Override
    public void onItemClicked(View view, GameAlbum album, final int position) {
        // The position is recorded even when the tapped album is already checked, in which case
        // nothing else changes.
        bannerCurrentPosition = position;
        if (album.isChecked()) return;
        for (GameAlbum info : albums) {
            info.setChecked(info.equals(album));
        }
        albumListAdapter.notifyDataSetChanged();
        // Jumps straight to the page without animation; 500 ms later onPageSelected starts that
        // page's video or releases the active player.
        bannerPager.setCurrentItem(position, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onPageSelected(position);
            }
        }, 500);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the video player manager gets the event first and, if it handles it, the key is
        // consumed; otherwise the activity finishes and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (NiceVideoPlayerManager.instance().onBackPressd()) return true;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bus event 13, delivered on the main thread, carries a comment id and lowers the count shown
     * in both header views by one.
     */
    @Subscribe(code = 13, threadMode = ThreadMode.MAIN)
    public void onGameCommentDelSuccess(Long commentId) {
        commentCount -= 1;
        totalDiscussTv.setText(getString(R.string.comment_count, Util.formatNumber(commentCount)));
        gameCommentCountTv.setText(getString(R.string.game_comment, Util.formatNumber(commentCount)));
    }

    /**
     * Bus event 23 raises the same count by one and updates both views.
     */
    @Subscribe(code = 23, threadMode = ThreadMode.MAIN)
    public void onGameCommentDelSuccess() {
        commentCount += 1;
        totalDiscussTv.setText(getString(R.string.comment_count, Util.formatNumber(commentCount)));
        gameCommentCountTv.setText(getString(R.string.game_comment, Util.formatNumber(commentCount)));
    }

    /**
     * Called through EnterListener when the comment dialog's input is submitted; it posts the text
     * for the current game and shows a progress dialog that is closed on success or failure.
     */
    @Override
    public void onEnterFinish(final String content, boolean deleteImage) {
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", game.getGame_id());
        params.put("content", content);
        showCommitDialog(getString(R.string.game_comment_publishing));
        RequestHelper.exePostJson("https://api.service.example/api/game/comment-insert", params, new ResultCallback<Comment, ResultEntity<Comment>>() {
            @Override
            public void reqBackSuccess(Comment data) {
                dismissCommitDialog();
                // After success the newest tab is selected, its list scrolled to the top and
                // reloaded, so the new comment comes back from the server.
                viewPager.setCurrentItem(0);//强制显示最新帖子
                showMsg(getString(R.string.comment_success));
                Comment comment = new Comment();
                comment.setCreate_time(Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                comment.setPosts_comment_id(data.getComment_id());
                comment.setContent(content);
                UserDetail mineInfo = UserDetailHelper.getMineInfo();
                if (mineInfo != null) {
                    comment.setUser_head_img(mineInfo.getUser_head_img());
                    comment.setUser_id(mineInfo.getUser_id());
                    comment.setNick_name(mineInfo.getNick_name());
                    comment.setIplocation(mineInfo.getIplocation());
                }
                newestCommentFragment.getRecyleview().smoothScrollToPosition(0);
                newestCommentFragment.onReloadCalled(true);
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }
}
