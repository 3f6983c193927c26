/*
 * Pages through communities from the server, filtered by an optional keyword, and feeds them to
 * the base recycler fragment. With FLAG_ALL_COMMUNITY a tap opens the community's detail page.
 * Inside CommunityListActivity, a tap toggles the pick through the activity, and loaded items are
 * pre-marked from its selection. The follow button joins or quits the community; on success it
 * flips is_follow and adjusts the follower count locally, without reloading.
 */
package com.synenex.youyu.ui.page.publish;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.CommunityListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区列表（按关键字搜索）。flag 1：普通列表，可关注、进社区；flag 2、3：在 CommunityListActivity 里勾选
 */
public class CommunityListFragment extends BaseRecyclerViewFragment<Community> {

    private int flag;
    /**
     * Sent as search_data; RequestHelper drops null query values, so a null keyword leaves the
     * filter out of the request.
     */
    private String keyword;
    private CommunityListAdapter adapter;

    public static CommunityListFragment getInstance(int flag, String keyword) {
        CommunityListFragment fragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes effect on the next requestListDatas; the host reloads right after calling it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void initMustParam() {
        flag = getArguments().getInt("flag");
        // Falls back to the argument keyword only when setKeyword has not already given one.
        if (keyword == null) {
            keyword = getArguments().getString("keyword");
        }
        adapter = new CommunityListAdapter(getActivity(), dataSource, this, this);
        adapter.setFlag(flag);
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> params = new HashMap<>();
        // pageIndex and pageSize come from the base fragment, which moves them between loads.
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("search_data", keyword);
        RequestHelper.exeHttpGetParams("https://api.community.example/api/community/list", params, new ResultCallback<PageListEntity<Community>, ResultEntity<PageListEntity<Community>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<Community> result) {
                // Marks each item from the host's selection before it reaches the list, so picks
                // made earlier show on later pages and new searches.
                if (getActivity() instanceof CommunityListActivity) {
                    for (Community community : result.getList()) {
                        community.setChecked(((CommunityListActivity) getActivity()).isChecked(community));
                    }
                }
                onLoadSuccess(result.getList());
            }

            @Override
            public void backFailure(BackError error) {
                onLoadFail(error);
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, Community item, int position) {
        // The follow button is handled for every flag; other taps depend on the flag and the host.
        if (view.getId() == R.id.attentionLLayout) {
            attentionCommunity(item, position);
        } else if (flag == Community.FLAG_ALL_COMMUNITY) {
            CommunityDetailActivity.intentTo(getActivity(), item.getCommunity_id());
        } else if (getActivity() instanceof CommunityListActivity) {
            ((CommunityListActivity) getActivity()).checkCommunity(item);
            // Redraws just the tapped row; if the limit blocked the pick, the row is redrawn
            // unchanged.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 已选条里删掉的社区在列表里取消勾选
     */
    public void uncheck(long communityID) {
        // Matches by id, so every loaded row with that id is cleared; null entries are skipped.
        for (Community community : dataSource) {
            if (community != null && community.getCommunity_id() == communityID) {
                community.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void attentionCommunity(Community item, int position) {
        // Without a login the tap does nothing here.
        if (!UserDetailHelper.isLogin(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("community_id", item.getCommunity_id());
        ResultCallback<Void, ResultEntity<Void>> callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                // Flips based on the state before the request. For example, is_follow 0 with 10
                // followers becomes 1 with 11; is_follow 1 with 11 becomes 0 with 10.
                boolean follow = item.getIs_follow() == 0;
                item.setIs_follow(follow ? 1 : 0);
                item.setFollow_number(item.getFollow_number() + (follow ? 1 : -1));
                adapter.notifyItemChanged(position);
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };
        // Not following sends a PUT to join; otherwise a DELETE quits. Both carry community_id in
        // a JSON body. The Void callback type makes RequestHelper skip parsing the data.
        if (item.getIs_follow() == 0) {
            RequestHelper.exePutJson("https://api.community.example/api/community/join", params, callback);
        } else {
            RequestHelper.exeDeleteJson("https://api.community.example/api/community/quit", params, callback);
        }
    }
}
