/*
 * Shows the user's interactions in three swipeable tabs: comments, praises and system notices. The
 * list of tab fragments and the array of tab titles are built in the same order and handed
 * together to a LazyFragmentPagerAdapter. The TabLayout is then linked to the ViewPager.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息：别人对我的评论和点赞，以及系统通知
 */
public class InteractMessageActivity extends AbstractActivity {

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, InteractMessageActivity.class));
    }

    @Override
    public void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MyCommentListFragment.getInstance(MyCommentListFragment.FLAG_DISCUSSED, 0));
        fragmentList.add(MyPraiseListFragment.getInstance(MyPraiseListFragment.FLAG_PRAISED, 0));
        fragmentList.add(SystemNoticeListFragment.getInstance());
        // Titles must stay in the same order as fragmentList, because the adapter pairs fragment i
        // with title i.
        String[] titles = {getString(R.string.tab_comment), getString(R.string.tab_praise), getString(R.string.tab_system_notice)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /**
     * Left empty because each tab fragment requests its own data.
     */
    @Override
    public void loadData() {
    }

    @Override
    public String getPageName() {
        return getString(R.string.interact_message);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_attention_list;
    }
}
