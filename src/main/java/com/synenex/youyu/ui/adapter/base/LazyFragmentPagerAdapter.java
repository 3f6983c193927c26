/*
 * Serves a fixed list of fragments to a ViewPager with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
 * only the visible page reaches onResume and the others stay started. A fragment that loads on its
 * first resume therefore loads only when it is first shown.
 */
package com.synenex.youyu.ui.adapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器：只有当前页会resume，列表页在第一次resume时才加载
 */
public class LazyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public LazyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public LazyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional and may be shorter than the fragment list; positions without a title
        // get null.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
