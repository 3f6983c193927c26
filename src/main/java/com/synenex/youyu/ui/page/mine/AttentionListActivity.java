/*
 * Hosts two tabs, followed users and followed communities, in a ViewPager linked to a TabLayout.
 * The userID extra is passed unchanged to both fragments, which decide from it whose lists to
 * load, and it also chooses the page title.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注页面
 */
public class AttentionListActivity extends AbstractActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private long userID;

    /**
     * Pass zero or less to show the signed-in user's own follows, or a positive user id to show
     * that user's follows.
     */
    public static void intentTo(Context context, long userID) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing extra reads as 0, which both fragments treat as the signed-in user's own
        // lists.
        userID = getIntent().getLongExtra("userID", 0L);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AttentionUserListFragment.getInstance(userID));
        fragmentList.add(AttentionCommunityListFragment.getInstance(userID));

        String[] tabTitle = new String[]{getString(R.string.attention_user), getString(R.string.attention_community)};
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitle);
        // Setting the limit to the number of pages keeps both fragments in memory, so switching
        // tabs does not recreate them or reload their lists.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void loadData() {

    }

    @Override
    public String getPageName() {
        // The title follows the same rule as the fragments: a positive id gets the other-user
        // title, anything else the own-list title.
        return getString(userID > 0 ? R.string.user_attention_number : R.string.attention_number);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_attention_list;
    }
}
