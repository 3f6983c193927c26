/*
 * Shows a paged list of the communities a user follows: the signed-in user's own list when the
 * userID argument is zero or less, or another user's list when it is positive. requestListDatas
 * builds the page parameters, picks one of two endpoints, and both share one callback that hands
 * the page's items to the base class through onLoadSuccess or onLoadFail. Tapping a row's more
 * icon opens a MyAttentionPop for that community, and a later bus event with code 5 carrying the
 * row position removes that row.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.AttentionCommunityListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.ui.pop.MyAttentionPop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注的社区列表
 */
public class AttentionCommunityListFragment extends BaseRecyclerViewFragment<Community> {

    /**
     * Zero or negative selects the signed-in user's own list; a positive value selects another
     * user's list and is sent as user_id.
     */
    private long userID;
    private AttentionCommunityListAdapter adapter;

    public static AttentionCommunityListFragment getInstance(long userID) {
        AttentionCommunityListFragment fragment = new AttentionCommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initMustParam() {
        userID = getArguments().getLong("userID");
        // The adapter wraps the base class's dataSource list, so rows removed from dataSource
        // later disappear from the adapter without rebuilding it; this fragment is passed as both
        // listeners.
        adapter = new AttentionCommunityListAdapter(getActivity(), dataSource, this, this);
        adapter.setUserID(userID);
    }

    @Override
    protected void requestListDatas() {
        // pageIndex and pageSize come from the base class, so each refresh or load-more call sends
        // the page it currently tracks.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        if (userID > 0) {
            params.put("user_id", userID);
            otherAttentionCommunity(params);
        } else {
            userAttentionCommunity(params);
        }
    }

    /**
     * 我的关注社区列表
     */
    private void userAttentionCommunity(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://api.community.example/api/community/list-user", params, callback);
    }

    /**
     * 他人的关注社区列表
     */
    private void otherAttentionCommunity(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://api.community.example/api/community/list-otheruser", params, callback);
    }

    /**
     * Both request methods use this one callback; on success only the list inside the page entity
     * reaches onLoadSuccess, and any failure is forwarded unchanged to onLoadFail.
     */
    ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>> callback = new ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>>() {

        @Override
        public void reqBackSuccess(PageListEntity<Community> pageEntity) {
            onLoadSuccess(pageEntity.getList());
        }

        @Override
        public void backFailure(BackError error) {
            onLoadFail(error);
        }
    };

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, Community item, int position) {
        if (view.getId() == R.id.moreIv) {
            // The row position is handed to the popup along with the community id and name, and
            // the same position is expected back in the code 5 bus event.
            new MyAttentionPop(context, 2, item.getCommunity_id(), item.getCommunity_name(), position).show(fragmentView, 0.5f);
        } else if (view.getId() == R.id.rootLLayout) {
            CommunityDetailActivity.intentTo(getActivity(), item.getCommunity_id());
        }
    }

    /**
     * Runs on the main thread for bus events with code 5; the position must still match the row's
     * index in dataSource, because the row at that index is removed and the whole list redrawn.
     */
    @Subscribe(code = 5, threadMode = ThreadMode.MAIN)
    public void onDelAttentionSuccess(Integer position) {
        dataSource.remove(position.intValue());
        adapter.notifyDataSetChanged();
    }
}
