/*
 * Shows one circle's chat room: a header with the circle's avatar, cover, counts, ID, creator and
 * tags sits above a two-tab pager that holds a group chat and the circle's forum. A caller starts
 * it through intentTo with a Circle, and initView reads those extras back. loadData then fetches
 * fresh detail, and setCircleData fills the header, builds the pager and locks the chat when the
 * user has not joined. Later join, exit and update events arrive on the bus and unlock the page,
 * close it or refresh the header. A main-thread handler slides the tag strip left until it has
 * gone.
 */
package com.synenex.youyu.ui.page.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.JoinCircleAnswerDialog;
import com.synenex.youyu.ui.pop.MyCreatedCircleMorePop;
import com.synenex.youyu.ui.pop.MyJoinedCircleMorePop;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.ui.view.tab.TabLayoutTools;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//圈子聊天室
public class CircleChatRoomActivity extends AbstractActivity {
    @BindView(R.id.barView)
    View barView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.infoRLayout)
    RelativeLayout infoRLayout;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.attentionAndPostCountTv)
    TextView attentionAndPostCountTv;
    @BindView(R.id.circleIDTv)
    TextView circleIDTv;
    @BindView(R.id.creatorNameTv)
    TextView creatorNameTv;
    @BindView(R.id.joinStatusTv)
    TextView joinStatusTv;
    @BindView(R.id.intentToDetailsLLayout)
    LinearLayout intentToDetailsLLayout;
    @BindView(R.id.joinCircleFLayout)
    FrameLayout joinCircleFLayout;//未加入时显示
    @BindView(R.id.isOpenTipsFLayout)
    FrameLayout isOpenTipsFLayout;//未加入且未公开时显示

    @BindView(R.id.labelsLLayout)
    LinearLayout labelsLLayout;
    @BindView(R.id.labelsView)
    MyLabelsView labelsView;

    /**
     * Starts as the parcelled copy from the intent and is replaced by the server copy in loadData
     * and by matching update events; every click and event handler reads join and open state from
     * this field.
     */
    private Circle circle;
    private CircleForumFragment circleForumFragment;
    private ConversationFragment conversationFragment;

    /**
     * Defaults to -1 when the caller passed none; it is only forwarded to the joined-circle menu.
     */
    private int position;//在列表中的位置
    /**
     * Selects the starting pager page: 0 opens the chat and 1 opens the forum. Value 1 also marks
     * the circle with the manager action in setCircleData.
     */
    private int tabIndex;

    /**
     * Puts the chat conversation type and target group id into the intent for the conversation
     * screen. It also adds the circle itself plus the caller's list position and tab, which
     * initView reads back.
     */
    public static void intentTo(Context context, Circle circle, int position, int tabIndex) {
        Intent intent = new Intent(context, CircleChatRoomActivity.class);
        /**
         * 聊天界面必传参数:ConversationType 和 targetId
         */
        intent.putExtra("ConversationType", Conversation.ConversationType.GROUP.getName().toLowerCase());
        intent.putExtra("targetId", circle.getRongyun_chat_group_id());
        intent.putExtra("disableSystemEmoji", false);
        intent.putExtra("circle", circle);
        intent.putExtra("position", position);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setShowTitle(false);
        circle = getIntent().getParcelableExtra("circle");
        position = getIntent().getIntExtra("position", -1);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        // Sizes the placeholder bar to the status bar height so the header starts below the system
        // status bar.
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        barView.setLayoutParams(layoutParams);
    }

    @Override
    public void loadData() {
        // Asks the server for the circle's full detail using the id from the intent copy. On
        // success the result replaces the field and the whole header and pager are built from it.
        // On failure only the error message is shown and the header and pager stay unbuilt.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("circle_id", circle.getCircle_id());
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/detail-info", paramsMap, new ResultCallback<Circle, ResultEntity<Circle>>() {
            @Override
            public void reqBackSuccess(Circle data) {
                CircleChatRoomActivity.this.circle = data;
                setCircleData();
            }

            @Override
            public void backFailure(BackError backError) {
                showMsg(backError.getMessage());
            }
        });
    }

    private void setCircleData() {
        // Tab 1 is the forum, and the action is set before initPager runs so the forum fragment is
        // created with a circle that already carries the manager action.
        if (tabIndex == 1) {
            circle.setAction(Circle.ACTION_CIRCLE_MANAGER);
        }
        GlideUtil.loadRoundCornerImage(this, circle.getCircle_head_img(), NiceUtil.dp2px(this, 10.0F), avatarIv, R.drawable.default_img_r10);
        GlideUtil.loadImage(this, circle.getCircle_cover_img(), coverIv);
        nameTv.setText(circle.getCircle_name());
        // Follower and post counts pass through Util.formatNumber before being placed into the
        // string resource.
        attentionAndPostCountTv.setText(getString(R.string.circle_attention_and_post, Util.formatNumber(circle.getFollow_number()), Util.formatNumber(circle.getPosts_number())));
        circleIDTv.setText(getString(R.string.circle_id, circle.getCircle_code()));
        if (circle.isJoined()) {
            joinStatusTv.setText(R.string.already_join);
            joinCircleFLayout.setVisibility(View.GONE);
        } else {
            joinStatusTv.setText(R.string.un_join);
        }
        // With no tags the scroll is marked finished at once, so switching back to the chat tab
        // keeps the strip hidden. Otherwise the first scroll tick is posted 10 ms later.
        if (Util.listIsEmpty(circle.getTagList())) {
            labelsHasOver = true;
            labelsLLayout.setVisibility(View.GONE);
        } else {
            labelsView.setLabels(circle.getTagList());
            labelsView.setLabelBackgroundDrawable(Circle.getLabelDrawables(this));
            //开始滚动
            handler.sendEmptyMessageDelayed(1, 10);
        }
        creatorNameTv.setText(getString(R.string.circle_creator_nickname, circle.getNick_name()));

        // The pager must be built before the not-joined branch below, which reaches into the newly
        // created conversation fragment's input panel.
        initPager();

        if (circle.isJoined()) {//如果已加入，则放开界面
            isOpenTipsFLayout.setVisibility(View.GONE);
        } else {//未加入，则不能操作
            joinCircleFLayout.setVisibility(View.VISIBLE);
            // Not joined: the join button shows, and the closed-circle notice covers the page only
            // when the circle is not open. The chat input panel is hidden so nothing can be sent.
            isOpenTipsFLayout.setVisibility(circle.isIs_open() ? View.GONE : View.VISIBLE);
            joinStatusTv.setText(R.string.un_join);
            conversationFragment.getRongExtension().getInputPanel().getRootView().setVisibility(View.GONE);
        }
    }

    void initPager() {
        // A missing head image gives a null avatar uri rather than parsing an empty string.
        Uri uri = !TextUtils.isEmpty(circle.getCircle_head_img()) ? Uri.parse(circle.getCircle_head_img()) : null;
        //每次更新一下群组信息
        Group group = new Group(circle.getRongyun_chat_group_id(), circle.getCircle_name(), uri);
        // Pushes the circle's current name and avatar into the chat library's group cache so the
        // chat shows them.
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);

        conversationFragment = new ConversationFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(conversationFragment);
        fragmentList.add(circleForumFragment = CircleForumFragment.getInstance(circle));
        String[] tabTitle = new String[]{getString(R.string.chat_room), getString(R.string.circle_forum)};
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitle);
        // The limit equals the page count (2), so neither the chat nor the forum fragment is torn
        // down while the other tab is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(adapter);

        TabLayoutTools tabLayoutTools = new TabLayoutTools();
        tabLayoutTools.initTabView(this, tabTitle, tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes. The tag strip only shows on the chat
                // page, and only while its scroll has not finished.
                tabLayout.selectTab(tabLayout.getTabAt(position));
                if (position != 0) {
                    labelsLLayout.setVisibility(View.GONE);
                } else {
                    labelsLLayout.setVisibility(labelsHasOver ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_circle_chat_room;
    }

    @Override
    public String getPageName() {
        return getString(R.string.circle_chat_room);
    }

    @OnClick({R.id.intentToDetailsLLayout, R.id.joinCircleFLayout, R.id.joinStatusTv})
    public void onClick(View view) {
        if (view.getId() == R.id.intentToDetailsLLayout) {//进入圈子详情
            CircleDetailsActivity.intentTo(this, circle);
        } else if (view.getId() == R.id.joinCircleFLayout) {//加入圈子
            // Joining needs a login. Circles with an entry quiz open the answer dialog instead of
            // sending the join request directly.
            if (!UserDetailHelper.isLogin(this)) {
                return;
            }
            if (circle.isIs_join_test()) {
                new JoinCircleAnswerDialog(this, circle).show();
            } else {
                joinCircle(circle.getCircle_id());
            }
        }
    }

    public void backClick(View view) {
        finish();
    }

    public void moreBtnClick(View view) {
        // The creator gets the owner menu and a joined non-creator gets the member menu with the
        // list position; anyone else gets no menu. Long.valueOf boxes the id so equals compares it
        // by value with the stored user id.
        if (Long.valueOf(circle.getUser_id()).equals(UserDetailHelper.getUserId())) {
            //如果是我创建的
            new MyCreatedCircleMorePop(this, circle).show(rootView, 0.5f);
        } else if (circle.isJoined()) {
            //我加入的
            new MyJoinedCircleMorePop(this, circle, position).show(rootView, 0.5f);
        }
    }

    /**
     * Sends the join request behind a progress dialog that is dismissed on both outcomes. Success
     * is not applied here; it is broadcast as bus event 3 with the circle id, which
     * onJoinCircleSuccess handles.
     */
    private void joinCircle(Long circle_id) {
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("circle_id", circle_id);
        showCommitDialog();
        RequestHelper.exePutJson("https://app.example/api/circle/join", paramsMap, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                dismissCommitDialog();

                showMsg(getString(R.string.join_success));
                RxBus.get().send(3, circle_id);
            }

            @Override
            public void backFailure(BackError backError) {
                dismissCommitDialog();
                showMsg(backError.getMessage());
            }
        });
    }

    /**
     * Any exit event with code 4 closes this page, whatever circle id it carries.
     */
    @Subscribe(code = 4, threadMode = ThreadMode.MAIN)
    public void onExitCircleSuccess(Long circle_id) {
        finish();
    }

    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void onJoinCircleSuccess(Long circle_id) {
        // Ignores joins of other circles. For this circle it unlocks the page: it sets the joined
        // flag, hides the join button and closed-circle notice, and shows the chat input again.
        if (!Long.valueOf(circle.getCircle_id()).equals(circle_id)) {
            return;
        }
        circle.setIs_join(1);
        joinStatusTv.setText(R.string.already_join);
        joinCircleFLayout.setVisibility(View.GONE);
        isOpenTipsFLayout.setVisibility(View.GONE);
        conversationFragment.getRongExtension().getInputPanel().getRootView().setVisibility(View.VISIBLE);

        circleForumFragment.setCircle(circle);//只需要传一次是否加入圈子
        if (!circle.isIs_open()) {//第一次部份后又加入，则需要加载数据
            circleForumFragment.initPager();
        }
    }

    @Subscribe(code = 22, threadMode = ThreadMode.MAIN)
    public void onUpdateCircleSuccess(Circle circle) {
        // Applies only updates to the circle on screen. It replaces the whole field but refreshes
        // just the avatar, cover and name; counts, tags and join views are left as they were.
        if (!Long.valueOf(this.circle.getCircle_id()).equals(circle.getCircle_id())) {
            return;
        }
        this.circle = circle;
        GlideUtil.loadRoundCornerImage(this, circle.getCircle_head_img(), NiceUtil.dp2px(this, 10.0F), avatarIv, R.drawable.default_img_r10);
        GlideUtil.loadImage(this, circle.getCircle_cover_img(), coverIv);
        nameTv.setText(circle.getCircle_name());
    }

    //为labelsView自动滚动的功能
    private boolean labelsHasOver = false;
    /**
     * Current left edge of the tag view in pixels; each tick moves it one pixel further left.
     */
    private int left = 0;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each what==1 tick shifts the view 1 px left and moves the right edge too,
                // keeping the width. For example, a 300 px strip is fully off screen after 300
                // ticks, about 3 s at 10 ms each. The strip is then hidden and marked finished,
                // and no further tick is posted.
                int width = labelsView.getWidth();
                left = --left;
                labelsView.setLeft(left);
                labelsView.setRight(width + left);
                if (left <= -width) {
                    labelsHasOver = true;
                    labelsLLayout.setVisibility(View.GONE);
                } else {
                    handler.sendEmptyMessageDelayed(1, 10);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending scroll tick so the handler stops moving views once the page is
        // destroyed.
        handler.removeMessages(1);
    }

}
