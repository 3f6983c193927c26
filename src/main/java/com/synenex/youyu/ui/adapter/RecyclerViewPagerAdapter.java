/*
 * Pages a ViewPager through a fixed list of RecyclerViews, one per page, with each page's title
 * taken from the array at the same index. instantiateItem adds the page's RecyclerView to the
 * container and returns that same view as the page key. That is why isViewFromObject can compare
 * by identity. destroyItem removes the view again. The titles array must be at least as long as
 * the list.
 */
package com.synenex.youyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 包含RecyclerView的ViewPager适配器
 */
public class RecyclerViewPagerAdapter extends PagerAdapter {

    private ArrayList<RecyclerView> mList;
    private String[] titles;

    public RecyclerViewPagerAdapter(ArrayList<RecyclerView> mList, String[] titles) {
        this.mList = mList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Both branches give the list size; an empty list yields 0 either way.
        return mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mList.get(position));
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
