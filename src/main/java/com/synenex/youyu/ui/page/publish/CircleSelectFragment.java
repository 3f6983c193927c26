/*
 * Horizontal strip showing the circles picked in CircleListActivity. It never requests data itself
 * and only receives lists through setSelectDataList, with refresh and load-more turned off.
 */
package com.synenex.youyu.ui.page.publish;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.CircleSelectAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;

import java.util.ArrayList;

public class CircleSelectFragment extends BaseRecyclerViewFragment<Circle> {

    private CircleSelectAdapter adapter;

    public CircleSelectFragment() {
    }

    public static CircleSelectFragment getInstance() {
        return new CircleSelectFragment();
    }

    @Override
    protected void initMustParam() {
        adapter = new CircleSelectAdapter(getActivity(), dataSource, this, this);
        getSmartRefreshLayout().setEnableLoadMore(false);
        getSmartRefreshLayout().setEnableRefresh(false);
        getSmartRefreshLayout().setBackgroundResource(R.color.global_bg_color464362);
    }

    @Override
    protected void requestListDatas() {

    }

    @Override
    public boolean isLoading() {
        // Returns the opposite of the base class's answer.
        return !super.isLoading();
    }

    @Override
    public boolean isNoDataVisible() {
        // Also returns the opposite of the base class's answer.
        return !super.isNoDataVisible();
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View v, Circle item, int position) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    public void setSelectDataList(ArrayList<Circle> checkedCircles) {
        // Ignored while detached or for a null list. The old contents are cleared first. Before
        // initMustParam has built the adapter, the list is copied straight into dataSource.
        if (isAdded() && checkedCircles != null) {
            dataSource.clear();
            if (adapter != null) {
                onLoadSuccess(checkedCircles);
            } else {
                dataSource.addAll(checkedCircles);
            }
        }
    }
}
