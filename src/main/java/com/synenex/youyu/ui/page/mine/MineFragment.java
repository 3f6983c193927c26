/*
 * Shows the signed-in user's profile header and, under it, two tabs for the user's posts and
 * browsing history. Each time the page resumes it first shows the locally cached profile. It then
 * asks the server for a fresh copy, merges the cached row's id and access token into the reply,
 * stores it, and shows it again. Pull-to-refresh and the login event (code 19) run the same
 * show-then-load sequence. The RxBus subscription is made in onCreateView and removed in
 * onDestroyView, so the bus only calls this fragment while its views are bound.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心：头部先显示USER_DETAIL里的资料，再用/api/user/detail-info刷新并存回；下面是"动态"和"浏览历史"两个列表
 */
public class MineFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and cleared by
     * unbinder.unbind in onDestroyView; between those points they must not be used.
     */
    SmartRefreshLayout smartRefreshLayout;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    ViewGroup titleBarLayout;
    ImageView backIv;
    TextView nameTv;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView noticeIv;
    ImageView avatarIv;
    TextView editProfileTv;
    TextView nickNameTv;
    MyLabelsView labelsView;
    TextView idTv;
    TextView fansNumberTv;
    TextView attentionNumberTv;
    TextView joinCircleNumberTv;

    private Unbinder unbinder;

    public static Fragment getInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 只有在MineActivity里才有返回
        backIv.setVisibility(getActivity() instanceof MineActivity ? View.VISIBLE : View.GONE);
        // Only pull-to-refresh is used here; the paging lists live in the child fragments.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadUserDetail());
        // Registration is paired with the unregister in onDestroyView, so a recreated view does
        // not leave an old subscription behind.
        RxBus.get().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从编辑资料等页面回来时也刷新
        showUserDetail(UserDetailHelper.getMineInfo());
        // The cached profile is shown first so the header is filled at once; the network reply
        // then overwrites it.
        loadUserDetail();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding means a late login event cannot reach showUserDetail
        // after its views have been cleared.
        RxBus.get().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * With no stored user id, no request is sent, and the refresh indicator is closed right away
     * so it does not keep spinning.
     */
    private void loadUserDetail() {
        if (UserDetailHelper.getUserId() == null) {
            smartRefreshLayout.finishRefresh();
            return;
        }
        RequestHelper.exeHttpGetParams("https://game.sample-host.example/api/user/detail-info", null, new ResultCallback<UserDetail, ResultEntity<UserDetail>>() {
            @Override
            public void reqBackSuccess(UserDetail entity) {
                // If the view has been destroyed before the reply arrives, the unbinder has
                // cleared the fields, so the reply is dropped.
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishRefresh();
                UserDetail cache = UserDetailHelper.getMineInfo();
                // The reply is stored only when a local row already exists, because the id and
                // token come from that row. If either is missing, the header keeps what it already
                // shows.
                if (entity == null || cache == null) return;
                // 沿用本地行的id和token，覆盖原来那一行
                entity.setId(cache.getId());
                entity.setAccess_token(cache.getAccess_token());
                UserDetailHelper.insertOrUpdateMineInfo(entity);
                showUserDetail(entity);
            }

            @Override
            public void backFailure(BackError error) {
                if (smartRefreshLayout == null) return;
                // Passing false ends the refresh as failed instead of successful. The cached data
                // stays on screen.
                smartRefreshLayout.finishRefresh(false);
                ToastView.show(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * A null detail, such as when nobody is logged in, returns before anything is drawn. The tabs
     * are therefore never created until a profile exists.
     */
    private void showUserDetail(UserDetail detail) {
        if (detail == null) return;
        nickNameTv.setText(detail.getDisplayName());
        nameTv.setText(detail.getDisplayName());
        idTv.setText(getString(R.string.ID_, detail.getUser_no()));
        GlideUtil.loadCircleImage(getActivity(), detail.getUser_head_img(), avatarIv);
        labelsView.setLabels(detail.getTagList());
        // Label backgrounds are reset on every call, along with the label texts.
        labelsView.setLabelBackgroundDrawable(UserDetail.getLabelDrawables(getActivity()));
        fansNumberTv.setText(Util.formatNumber(detail.getFans_count()));
        attentionNumberTv.setText(Util.formatNumber(detail.getFollow_number()));
        joinCircleNumberTv.setText(Util.formatNumber(detail.getCircle_number()));

        // 登录后才有"我的动态"和"浏览历史"
        if (viewPager.getAdapter() == null) {
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(UserDynamicListFragment.getInstance(UserDynamicListFragment.CATEGORY_MY_DYNAMIC, 0));
            fragmentList.add(LookHistoryDynamicListFragment.getInstance());
            String[] titles = {getString(R.string.dynamic), getString(R.string.look_history)};
            // The child fragment manager is used because these pages are nested inside this
            // fragment.
            viewPager.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles));
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Back and settings work without login. Every other target first passes the isLogin check and
     * does nothing if it fails.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.backIv) {
            getActivity().finish();
            return;
        }
        if (v.getId() == R.id.settingIv) {
            SystemSettingActivity.intentTo(getActivity());
            return;
        }
        if (!UserDetailHelper.isLogin(getActivity())) {
            return;
        }
        switch (v.getId()) {
            case R.id.noticeIv:
                InteractMessageActivity.intentTo(getActivity());
                break;
            case R.id.avatarIv:
            case R.id.nickNameTv:
            case R.id.editProfileTv:
                // The avatar, the nickname and the edit link all open the editor with the current
                // cached profile.
                EditProfileActivity.intentTo(getActivity(), UserDetailHelper.getMineInfo());
                break;
            case R.id.fansNumberLLayout:
                FansListActivity.intentTo(getActivity(), 0);
                break;
            case R.id.myAttentionLLayout:
                AttentionListActivity.intentTo(getActivity(), 0);
                break;
            case R.id.myCollectLLayout:
                CollectListActivity.intentTo(getActivity(), 0);
                break;
            case R.id.myDiscussLLayout:
                MyCommentListActivity.intentTo(getActivity(), 0);
                break;
            case R.id.myGoodLLayout:
                MyPraiseListActivity.intentTo(getActivity(), 0);
                break;
            case R.id.managerMyCircleLLayout:
                ManagerCircleListActivity.intentTo(getActivity());
                break;
            case R.id.joinCircleLLayout:
                JoinedCircleListActivity.intentTo(getActivity(), 0);
                break;
        }
    }

    /*登录成功后刷新*/
    @Subscribe(code = 19, threadMode = ThreadMode.MAIN)
    public void onLoginSuccess() {
        // On the main thread, this repeats the onResume sequence so the newly logged-in user's
        // profile and tabs appear without leaving the page.
        showUserDetail(UserDetailHelper.getMineInfo());
        loadUserDetail();
    }
}
