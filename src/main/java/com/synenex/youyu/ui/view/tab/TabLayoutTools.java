/*
 * Rebuilds a TabLayout's tabs from the titles and makes tab selection move the ViewPager to the
 * same index; page swipes do not move the tab.
 */
package com.synenex.youyu.ui.view.tab;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 给TabLayout按标题加tab，点tab切换ViewPager的页（ViewPager翻页时由调用方选中tab）
 */
public class TabLayoutTools {

    public void initTabView(Activity activity, String[] titles, TabLayout tabLayout, ViewPager viewPager) {
        // Clearing first keeps repeated calls from appending duplicate tabs.
        tabLayout.removeAllTabs();
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
