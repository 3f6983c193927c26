/*
 * Assembles the home community page. onCreateView inflates the layout, wires the search and
 * publish taps and embeds a post list. onViewCreated shows the banner ads stored locally, then
 * loadBanner fetches fresh ones, saves them and replaces the banner data. onResume shows the
 * browsing and my-community lists only to a logged-in user, creating both child fragments on the
 * first such resume and reloading them on later ones.
 */
package com.synenex.youyu.ui.page.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.youth.banner.Banner;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.AdHelper;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.AdDao;
import com.synenex.youyu.entity.HomeCommunityBanner;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.MultipleTypesAdapter;
import com.synenex.youyu.ui.page.search.PostListFragment;
import com.synenex.youyu.ui.page.search.SearchGlobalActivity;
import com.synenex.youyu.ui.pop.PublishPop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（社区）：搜索和发布入口、轮播图、最近浏览和我的社区（登录后）、首页帖子列表
 */
public class HomeCommunityFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept as the anchor view for the publish popup.
     */
    private View rootView;
    private Banner banner;
    private View myCommunityLLayout;
    /**
     * Both child fragments are created together, so the null check on browsingFragment covers
     * myCommunityFragment too.
     */
    private HorizontalItemListFragment browsingFragment;
    private HorizontalItemListFragment myCommunityFragment;

    public static Fragment getInstance() {
        return new HomeCommunityFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_community, container, false);
        banner = rootView.findViewById(R.id.banner);
        myCommunityLLayout = rootView.findViewById(R.id.myCommunityLLayout);
        rootView.findViewById(R.id.toSearchTv).setOnClickListener(this);
        rootView.findViewById(R.id.publishTv).setOnClickListener(this);
        // Runs on every onCreateView, so a recreated view gets a fresh post list.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.postListFLayout, PostListFragment.getInstance(0, PostListFragment.TYPE_HOME_COMMUNITY_POST, -1, null, -1L, null))
                .commit();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 先显示上次保存的轮播图，再向服务器要新的
        List<Ad> ads = MyApplication.getDaoInstant().getAdDao().queryBuilder()
                .where(AdDao.Properties.AdLocation.eq(Ad.LOCATION_HOME_BANNER))
                .orderAsc(AdDao.Properties.Sort)
                .list();
        // Registering this fragment as lifecycle owner lets the banner follow the fragment's start
        // and stop.
        banner.addBannerLifecycleObserver(this).setAdapter(new MultipleTypesAdapter(getActivity(), ads));
        // Hidden while there are no cached ads.
        banner.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
        loadBanner();
    }

    private void loadBanner() {
        RequestHelper.exeHttpGetParams("https://api.app.example/api/system/banner/home-banner", null, new ResultCallback<HomeCommunityBanner, ResultEntity<HomeCommunityBanner>>() {
            @Override
            public void reqBackSuccess(HomeCommunityBanner data) {
                // The response can arrive after the view is destroyed; returning here keeps the
                // old banner from being touched.
                if (getView() == null) return;
                // A null list is treated as empty, which hides the banner.
                List<Ad> ads = data.getList() == null ? new ArrayList<>() : data.getList();
                // Each ad is tagged with the home banner location before saving, since
                // onViewCreated reads the cache back by that location.
                for (Ad ad : ads) {
                    ad.setAdLocation(Ad.LOCATION_HOME_BANNER);
                }
                // 保存后每条都有本地id
                AdHelper.insertOrUpdateAds(ads, Ad.LOCATION_HOME_BANNER);
                banner.setDatas(ads);
                banner.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Failures are ignored, leaving the cached banner on screen.
            @Override
            public void backFailure(BackError error) {
            }
        });
    }

    /**
     * 最近浏览和我的社区只对登录用户显示，回到首页时重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // Login is judged by a non-null stored user id.
        boolean login = UserDetailHelper.getUserId() != null;
        myCommunityLLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            return;
        }
        if (browsingFragment == null) {
            browsingFragment = HorizontalItemListFragment.getInstance(HorizontalItemListFragment.REQUEST_FLAG_BROWSING_COMMUNITY);
            myCommunityFragment = HorizontalItemListFragment.getInstance(HorizontalItemListFragment.REQUEST_FLAG_MY_COMMUNITY);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.browsingCommunityFLayout, browsingFragment)
                    .replace(R.id.myCommunityFLayout, myCommunityFragment)
                    .commit();
        } else if (browsingFragment.getView() != null) {
            // Reached only when the child views exist; while they are not yet created, the reload
            // is skipped.
            browsingFragment.onReloadCalled(false);
            myCommunityFragment.onReloadCalled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toSearchTv) {
            SearchGlobalActivity.intentTo(getActivity());
        } else if (v.getId() == R.id.publishTv) {
            // The publish popup opens only when isShiMingAuth passes for the host activity.
            if (!UserDetailHelper.isShiMingAuth(getActivity())) {
                return;
            }
            new PublishPop(getActivity()).show(rootView, 0.5f);
        }
    }
}
