/*
 * Shows one circle as a collapsing header above two tabs, a group chat and a forum, and lets the
 * user join the circle or open its details and more-actions popups. intentTo packs the circle, its
 * list position and the chat conversation keys into the intent, and initView reads them back and
 * sizes the header. loadData fills the header from that intent copy and then requests the full
 * circle from the server. Only when that request succeeds is the circle field replaced and the tab
 * pager built by setCircleData, so no tabs exist if it fails. Joining updates the same views
 * locally and broadcasts the circle id over RxBus, and an exit broadcast on another code finishes
 * the activity.
 */
package com.synenex.youyu.ui.page.circle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.JoinCircleAnswerDialog;
import com.synenex.youyu.ui.listener.AppBarStateChangeListener;
import com.synenex.youyu.ui.pop.MyCreatedCircleMorePop;
import com.synenex.youyu.ui.pop.MyJoinedCircleMorePop;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleChatRoomActivity_copy extends AbstractActivity {

    @BindView(R.id.barView)
    View barView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.infoRLayout)
    RelativeLayout infoRLayout;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.attentionAndPostCountTv)
    TextView attentionAndPostCountTv;							//关注人数：xxx  帖子：xxxx
    @BindView(R.id.circleIDTv)
    TextView circleIDTv;                                        //ID:xxxxxxxx
    @BindView(R.id.creatorNameTv)
    TextView creatorNameTv;                                     //创建者xxx

    @BindView(R.id.joinStatusTv)
    TextView joinStatusTv;

    /**
     * Starts as the Parcelable from the intent and is swapped for the server's copy once the
     * detail request succeeds; every later click handler reads whichever copy is current.
     */
    private Circle circle;
    /**
     * List position of the circle in the caller's list, or -1 when the extra is missing; it is
     * only handed on to the joined-circle popup.
     */
    private int position;
    @BindView(R.id.intentToDetailsLLayout)
    LinearLayout intentToDetailsLLayout;
    @BindView(R.id.joinCircleFLayout)
    FrameLayout joinCircleFLayout;
    @BindView(R.id.isOpenTipsFLayout)
    FrameLayout isOpenTipsFLayout;

    /**
     * 去 CircleChatRoomActivity_copy
     * @param context
     * @param circle
     * @param position
     */
    public static void intentTo(Context context,
                                Circle circle,
                                int position){
        // setCircleData creates the ConversationFragment without arguments, so these extras are
        // where this page records the conversation type (the GROUP name in lower case) and the
        // group id.
        Intent intent = new Intent(context, CircleChatRoomActivity_copy.class);
        //会话类型
        intent.putExtra("ConversationType", Conversation.ConversationType.GROUP.getName().toLowerCase());
        //targetId
        intent.putExtra("targetId", circle.getRongyun_chat_group_id());
        intent.putExtra("disableSystemEmoji", false);
        intent.putExtra("circle", circle);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setShowTitle(false);

        circle = getIntent().getParcelableExtra("circle");
        position = getIntent().getIntExtra("position", -1);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded state shows the info block; collapsed and every
                // in-between state hide it, so it disappears as soon as the header starts to
                // collapse.
                if (state == State.EXPANDED) {
                    //展开状态
                    infoRLayout.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    infoRLayout.setVisibility(View.GONE);
                } else {
                    //中间状态
                    infoRLayout.setVisibility(View.GONE);
                }
            }
        });
        //设置透明栏高度
        LinearLayout.LayoutParams barLayoutParams =
                (LinearLayout.LayoutParams) barView.getLayoutParams();
        // The spacer takes exactly the status bar height; the cast requires barView's parent to be
        // a LinearLayout and throws ClassCastException otherwise.
        barLayoutParams.height = getStatusBarHeight();
        barView.setLayoutParams(barLayoutParams);
        //信息区域下移：标题栏高度 + 状态栏高度
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) infoRLayout.getLayoutParams();
        // Example: at density 3 with a 72px status bar the margin is 138 + 72 = 210px; this cast
        // likewise requires infoRLayout's parent to be a FrameLayout.
        layoutParams.topMargin = NiceUtil.dp2px(this, 46) + getStatusBarHeight();
        infoRLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void loadData() {
        //顶部信息
        GlideUtil.loadRoundCornerImage(this,
                circle.getCircle_head_img(),
                NiceUtil.dp2px(this, 10),
                avatarIv,
                R.drawable.default_img_r10);
        // The header is drawn from the intent's copy before any network result, and the detail
        // response later changes only the creator name, the open tip and the tabs, never these
        // views.
        GlideUtil.loadImage(this, circle.getCircle_cover_img(), coverIv);
        nameTv.setText(circle.getCircle_name());
        attentionAndPostCountTv.setText(getString(R.string.circle_attention_and_post,
                Util.formatNumber(circle.getFollow_number()),
                Util.formatNumber(circle.getPosts_number())));
        circleIDTv.setText(getString(R.string.circle_id, String.valueOf(circle.getCircle_id())));
        //判断当前用户是否加入圈子
        if(circle.isJoined()) {
            // Join state is read from the intent copy; a joined user loses both the join button
            // and the visibility tip, while for a non-joined user the tip is left to
            // setCircleData.
            joinStatusTv.setText(R.string.already_join);
            joinCircleFLayout.setVisibility(View.GONE);
            isOpenTipsFLayout.setVisibility(View.GONE);
        } else {
            joinStatusTv.setText(R.string.un_join);
            joinCircleFLayout.setVisibility(View.VISIBLE);
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("circle_id", circle.getCircle_id());

        // GET with the circle id as the only parameter; on failure only a message is shown, so the
        // header stays and the pager never gets an adapter.
        RequestHelper.exeHttpGetParams("https://api.example/api/circle/detail-info", paramsMap,
                new ResultCallback<Circle, ResultEntity<Circle>>() {

            @Override
            public void reqBackSuccess(Circle circle) {
                // The callback parameter shadows the field, hence the qualified assignment;
                // setCircleData reads the field, so it must be assigned first.
                CircleChatRoomActivity_copy.this.circle = circle;

                setCircleData();
            }

            @Override
            public void backFailure(BackError backError) {
                showMsg(backError.getMessage());
            }
        });
    }

    private void setCircleData() {
        // Runs after loadData's join check, so the tip hidden there for a joined user becomes
        // visible again here when the circle is not open.
        creatorNameTv.setText(getString(R.string.circle_creator_nickname, circle.getNick_name()));
        //是否公开小提示
        if(circle.isIs_open()) {
            isOpenTipsFLayout.setVisibility(View.GONE);
        } else {
            isOpenTipsFLayout.setVisibility(View.VISIBLE);
        }

        // Page order is chat then forum, matching the tabs array titles index by index; the forum
        // fragment receives the freshly loaded circle.
        ConversationFragment conversationFragment = new ConversationFragment();

        List<Fragment> list = new ArrayList<>();
        list.add(conversationFragment);
        list.add(CircleForumFragment.getInstance(circle));
        String tabs[] = {
                getString(R.string.chat_room),
                getString(R.string.circle_forum)
        };
        LazyFragmentPagerAdapter pagerAdapter = new LazyFragmentPagerAdapter(
                getSupportFragmentManager(),
                list, tabs);
        // The limit equals the page count (2), so both fragments stay alive and the chat is not
        // torn down while the forum tab is shown.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(pagerAdapter);
        // Connecting the tabs after the adapter is set lets TabLayout build one tab per adapter
        // page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_circle_chat_room_copy;
    }

    @Override
    public String getPageName() {
        return getString(R.string.circle_chat_room);
    }

    @OnClick({
            R.id.intentToDetailsLLayout,                        //去详情
            R.id.joinCircleFLayout,                             //加入
            R.id.joinStatusTv                                   //加入状态
    })
    public void onClick(View v) {
        // A details click opens CircleDetailsActivity with the current circle; a join click goes
        // through the answer dialog when the circle has a join test and straight to joinCircle
        // otherwise.
        if (v.getId() == R.id.intentToDetailsLLayout) {
            //圈子详情
            CircleDetailsActivity.intentTo(CircleChatRoomActivity_copy.this, circle);

        }else if(v.getId() == R.id.joinCircleFLayout){
            //加入
            if(circle.isIs_join_test()){
                //需要答题，弹窗
                JoinCircleAnswerDialog dialog = new JoinCircleAnswerDialog(CircleChatRoomActivity_copy.this, circle);
                dialog.show();
            }else {
                joinCircle(circle.getCircle_id());
            }
        }
    }

    public void backClick(View v) {
        finish();
    }

    public void moreBtnClick(View v) {
        // The creator check comes first, so a creator who is also a member gets the created-circle
        // popup; a user who is neither gets no popup.
        if(circle.getUser_id() == UserDetailHelper.getUserId()) {
            //自己创建的
            MyCreatedCircleMorePop myCreatedCircleMorePop = new MyCreatedCircleMorePop(
                    CircleChatRoomActivity_copy.this,
                    circle);
            myCreatedCircleMorePop.show(rootView, 0.5f);
        } else if(circle.isJoined()) {
            //自己加入的
            MyJoinedCircleMorePop myJoinedCircleMorePop = new MyJoinedCircleMorePop(
                    CircleChatRoomActivity_copy.this,
                    circle, position);
            myJoinedCircleMorePop.show(rootView, 0.5f);
        }
    }

    /**
     * 加入圈子
     */
    private void joinCircle(Long circle_id) {
        // Without a login the method returns before any request or progress dialog.
        if(!UserDetailHelper.isLogin(this)) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("circle_id", circle_id);

        // The progress dialog opened here is dismissed first thing in both callbacks, so a failed
        // request does not leave it on screen.
        showCommitDialog();
        RequestHelper.exePutJson("https://api.example/api/circle/join", paramsMap, new ResultCallback<Void, ResultEntity<Void>>() {

            @Override
            public void reqBackSuccess(Void aVoid) {
                dismissCommitDialog();

                // Success broadcasts the circle id on RxBus code 3 for any subscriber, marks the
                // local circle as joined (is_join = 1) and applies the same view changes as the
                // joined branch of loadData.
                showMsg(getString(R.string.join_success));
                //通知已加入该圈子
                RxBus.get().send(3, circle_id);
                //本地设置已加入
                circle.setIs_join(1);
                joinStatusTv.setText(R.string.already_join);
                joinCircleFLayout.setVisibility(View.GONE);
                isOpenTipsFLayout.setVisibility(View.GONE);
            }

            @Override
            public void backFailure(BackError backError) {
                dismissCommitDialog();
                showMsg(backError.getMessage());
            }
        });
    }

    //退出圈子成功
    @Subscribe(code = 4, threadMode = ThreadMode.MAIN)
    public void onExitCircleSuccess(Long aLong) {
        // Runs for RxBus code 4 on the main thread as the annotation requests, and finishes the
        // activity whatever circle id arrives.
        finish();
    }

}
