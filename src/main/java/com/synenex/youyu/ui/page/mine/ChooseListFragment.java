/*
 * Shows a fixed list of options in a RecyclerView and lets the user check one or several of them.
 * The flag argument picks which options are built, the single argument decides whether checking
 * one option unchecks the others, and getChoose reads back the checked items.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.TextItem;
import com.synenex.youyu.ui.adapter.ChooseListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表页面
 */
public class ChooseListFragment extends BaseRecyclerViewFragment<TextItem> {

    /**
     * Only 1 produces options; any other value loads an empty list.
     */
    private int flag;//1性别
    /**
     * When true, checking an item unchecks every other item whose name differs from it.
     */
    private boolean single; //是否单选
    private ChooseListAdapter adapter;

    public static ChooseListFragment getInstance(int flag, boolean single) {
        ChooseListFragment fragment = new ChooseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putBoolean("single", single);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initMustParam() {
        // Refresh and load-more are switched off because the options are built locally in one pass
        // and there are no further pages.
        getSmartRefreshLayout().setEnableLoadMore(false);
        getSmartRefreshLayout().setEnableRefresh(false);
        flag = getArguments().getInt("flag", 1);
        single = getArguments().getBoolean("single");
        adapter = new ChooseListAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    protected void requestListDatas() {
        List<TextItem> list = new ArrayList<>();
        if (flag == 1) {
            // Each option pairs its label with a value: 1, 2 and 0 for the three entries in that
            // order.
            list.add(new TextItem(getStrings(R.string.man), 1));
            list.add(new TextItem(getStrings(R.string.woman), 2));
            list.add(new TextItem(getStrings(R.string.unimportant), 0));
        }
        onLoadSuccess(list);
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, TextItem item, int position) {
        if (view.getId() == R.id.itemView) {
            // Taps toggle the item. Example in single mode: with the first option checked, tapping
            // the second checks it and unchecks the first, while tapping the checked second again
            // only unchecks it and leaves nothing checked. Items are told apart by name, so any
            // other item sharing the tapped item's name keeps its state.
            item.setChecked(!item.isChecked());
            //单选并且选中，取消其他选中的
            if (single && item.isChecked()) {
                for (TextItem textItem : dataSource) {
                    if (textItem.getName().equals(item.getName())) continue;
                    textItem.setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取选中的data
     */
    public List<TextItem> getChoose() {
        // Returns the checked items in list order, and an empty list when nothing is checked.
        List<TextItem> list = new ArrayList<>();
        for (TextItem item : dataSource) {
            if (item.isChecked()) list.add(item);
        }
        return list;
    }
}
