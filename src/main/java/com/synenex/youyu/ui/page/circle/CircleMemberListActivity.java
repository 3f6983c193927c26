/*
 * Hosts CircleMemberListFragment for the circle passed in the intent; intentTo is the entry point
 * that puts that circle under the key loadData reads.
 */
package com.synenex.youyu.ui.page.circle;

import android.content.Context;
import android.content.Intent;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.base.AbstractActivity;

/**
 * 圈子成员列表，放 CircleMemberListFragment（圈主可移除成员）
 */
public class CircleMemberListActivity extends AbstractActivity {

    public static void intentTo(Context context, Circle circle) {
        Intent intent = new Intent(context, CircleMemberListActivity.class);
        intent.putExtra("circle", circle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        Circle circle = getIntent().getParcelableExtra("circle");
        // Uses replace rather than add, so a second loadData call still leaves a single fragment
        // in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, CircleMemberListFragment.getInstance(circle)).commit();
    }

    @Override
    public String getPageName() {
        return getString(R.string.circle_members);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }
}
