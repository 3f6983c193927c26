/*
 * Forum tab of a circle: a search entry plus a pager with newest and hot post lists for that
 * circle. The circle comes from the arguments unless setCircle ran earlier. The pager is only
 * built when the circle is open or the user has joined. initPager is public so a caller can build
 * the pager later, and it builds at most once per created view.
 */
package com.synenex.youyu.ui.page.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.page.community.SearchInCommunityOrCircleActivity;
import com.synenex.youyu.ui.page.search.PostListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子论坛：圈内搜索 + 最新/热门帖子。公开的圈子或已加入时才显示内容；
 * 圈子带 action_circle_manager 时帖子的更多菜单里有“移出圈子”（PostListFragment 把圈子交给 PublishContentMorePop）
 */
public class CircleForumFragment extends Fragment {

    private Circle circle;
    private View toSearchRLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static CircleForumFragment getInstance(Circle circle) {
        CircleForumFragment fragment = new CircleForumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("circle", circle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A circle set through setCircle before onCreate wins over the one in the arguments.
        if (circle == null) {
            circle = getArguments().getParcelable("circle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_forum, container, false);
        toSearchRLayout = view.findViewById(R.id.toSearchRLayout);
        tabLayout = view.findViewById(R.id.forumTabLayout);
        viewPager = view.findViewById(R.id.forumViewPager);
        toSearchRLayout.setOnClickListener(v -> SearchInCommunityOrCircleActivity.intentTo(getActivity(), 1, circle.getCircle_id(), null, circle));
        // A closed circle the user hasn't joined gets no pager here, only the inflated layout.
        if (circle.isIs_open() || circle.isJoined()) {
            initPager();
        }
        return view;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    /**
     * 建帖子列表；视图还没建时由 onCreateView 再建
     */
    public void initPager() {
        // A null viewPager means no view yet, and onCreateView calls back in once it exists. An
        // existing adapter means the lists are already built, so repeat calls change nothing.
        if (viewPager == null || viewPager.getAdapter() != null) {
            return;
        }
        // The search entry is made visible only together with the post lists.
        toSearchRLayout.setVisibility(View.VISIBLE);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PostListFragment.getInstance(circle.getCircle_id(), PostListFragment.TYPE_CIRCLE_POST, PostListFragment.CATEGORY_NEWEST, null, -1, circle));
        fragmentList.add(PostListFragment.getInstance(circle.getCircle_id(), PostListFragment.TYPE_CIRCLE_POST, PostListFragment.CATEGORY_HOT, null, -1, circle));
        String[] titles = new String[]{getString(R.string.newest), getString(R.string.popular)};
        // A limit equal to the page count, here 2, keeps both lists alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles));
        // Tabs follow the pager's pages: newest first, popular second.
        tabLayout.setupWithViewPager(viewPager);
    }
}
