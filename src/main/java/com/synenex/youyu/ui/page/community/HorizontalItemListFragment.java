/*
 * Shows a horizontally scrolling row of HorizontalListItem cards, with the source chosen from the
 * fragment arguments: a flag selects one of two community requests, and otherwise a preset item
 * list is shown as passed in. initMustParam reads the arguments and sets the item spacing, then
 * requestListDatas picks the source, and each network branch ends in onLoadSuccess or onLoadFail.
 * Community results are converted with toHorizontalListItem before loading. Taps are routed by
 * item type to a community detail page or to an activity web page.
 */
package com.synenex.youyu.ui.page.community;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.GiftBag;
import com.synenex.youyu.entity.HorizontalListItem;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.HorizontalItemListAdapter2;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.space.HaveHeadSpacesItemDecoration;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HorizontalItemListFragment extends BaseRecyclerViewFragment<HorizontalListItem>
        implements BaseRecyclerViewAdapter.ItemClickListener<HorizontalListItem> {

    private long id;
    /**
     * Preset items for the non-request mode. This is null when the fragment came from the flag
     * factory, because that factory never puts the "items" key.
     */
    private ArrayList<HorizontalListItem> items;
    /**
     * This is 0 when the fragment was built by the id/items factory, because Bundle.getInt returns
     * 0 for a missing key. That matches neither constant, so requestListDatas falls through to the
     * preset items.
     */
    private int requestFlag;

    public static final int REQUEST_FLAG_BROWSING_COMMUNITY = 1;//浏览过的社区
    public static final int REQUEST_FLAG_MY_COMMUNITY = 2;//我的社区

    /**
     * Builds the static mode, in which the given items are shown with no network request. No flag
     * is stored, so requestFlag reads back as 0.
     */
    public static HorizontalItemListFragment getInstance(long id, ArrayList<HorizontalListItem> items) {
        HorizontalItemListFragment fragment = new HorizontalItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putParcelableArrayList("items", items);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the network mode; pass REQUEST_FLAG_BROWSING_COMMUNITY or REQUEST_FLAG_MY_COMMUNITY.
     * No items are stored, so any other value leaves the fragment with nothing to load.
     */
    public static HorizontalItemListFragment getInstance(int requestFlag) {
        HorizontalItemListFragment fragment = new HorizontalItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestFlag", requestFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    protected void initMustParam() {
        // Clears the refresh layout's background so the host's background shows through behind the
        // row.
        getSmartRefreshLayout().setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        id = getArguments().getLong("id");
        // The 12 value becomes the top spacing and the 16 value becomes both side spacings of the
        // decoration added below.
        int topspace = NiceUtil.dp2px(getActivity(), 12);
        int sidespace = NiceUtil.dp2px(getActivity(), 16);//间隔

        getRecyleview().addItemDecoration(new HaveHeadSpacesItemDecoration(sidespace, sidespace, topspace));
        items = getArguments().getParcelableArrayList("items");
        requestFlag = getArguments().getInt("requestFlag");
    }

    @Override
    protected void requestListDatas() {
        // Flag modes take priority over preset items. With flag 0 and null items, no branch runs,
        // so neither onLoadSuccess nor onLoadFail is called.
        if (requestFlag == REQUEST_FLAG_BROWSING_COMMUNITY) {
            requestBrowsingCommunity();
        } else if (requestFlag == REQUEST_FLAG_MY_COMMUNITY) {
            requestMyCommunity();
        } else if (items != null) {
            onLoadSuccess(items);
        }
    }

    /**
     * 请求最近浏览的社区
     */
    private void requestBrowsingCommunity() {
        // No parameters are sent, so unlike requestMyCommunity this history request is not paged
        // by pageIndex or pageSize.
        Map<String, Object> params = new HashMap<>();
        RequestHelper.exeHttpGetParams("https://api.app.example/api/community/list-history", params,
                new ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>>() {
                    @Override
                    public void reqBackSuccess(PageListEntity<Community> entity) {
                        // Each Community is converted to a HorizontalListItem so the shared
                        // adapter sees one item type; an empty list still reaches onLoadSuccess.
                        ArrayList<HorizontalListItem> temp = new ArrayList<>();
                        for (Community community : entity.getList()) {
                            temp.add(community.toHorizontalListItem());
                        }
                        HorizontalItemListFragment.this.onLoadSuccess(temp);
                    }

                    @Override
                    public void backFailure(ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>>.BackError e) {
                        // Failures are handed unchanged to the base class's onLoadFail.
                        HorizontalItemListFragment.this.onLoadFail(e);
                    }
                });
    }

    /**
     * 请求我的社区
     */
    private void requestMyCommunity() {
        Map<String, Object> params = new HashMap<>();
        // pageIndex and pageSize are fields of the base fragment, so this request follows that
        // fragment's paging state.
        params.put("page", pageIndex);
        params.put("size", pageSize);
        RequestHelper.exeHttpGetParams("https://api.app.example/api/community/list-user", params,
                new ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>>() {
                    @Override
                    public void reqBackSuccess(PageListEntity<Community> entity) {
                        ArrayList<HorizontalListItem> temp = new ArrayList<>();
                        for (Community community : entity.getList()) {
                            temp.add(community.toHorizontalListItem());
                        }
                        HorizontalItemListFragment.this.onLoadSuccess(temp);
                    }

                    @Override
                    public void backFailure(ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>>.BackError e) {
                        HorizontalItemListFragment.this.onLoadFail(e);
                    }
                });
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return new HorizontalItemListAdapter2(getActivity(), dataSource, this, this);
    }

    @Override
    public void onItemClicked(View v, HorizontalListItem item, int position) {
        // Only types 1 and 3 react to a tap; a tap on any other type is ignored.
        if (item.getType() == 1) { //社区
            CommunityDetailActivity.intentTo(getActivity(), item.getId());
        } else if (item.getType() == 3) {//活动
            // If the user is not logged in, the click ends here, before the entity is cast.
            if (!UserDetailHelper.isLogin(getActivity())) return;
            // Type 3 items must carry a GiftBag entity; any other entity type would throw
            // ClassCastException here.
            GiftBag giftBag = (GiftBag) item.getEntity();
            // An is_end value of 1 shows the activity-ended message instead of opening the page.
            if (giftBag.getIs_end() == 1) {
                showMsg(getString(R.string.activity_ending));
                return;
            }
            ActiveWebActivity.intentTo(getActivity(), giftBag);
        }
    }
}
