/*
 * Shows a paged list of user dynamics fetched from the look-history endpoint, in a list that
 * cannot be pulled to refresh. Page requests use the inherited pageIndex and pageSize, and one
 * shared callback passes each page's list to onLoadSuccess or the error to onLoadFail. Item clicks
 * are routed by the id of the clicked view: to a more-options popup chosen by entity type, to
 * dynamic, post, forwarded-post or game detail screens, or to a follow toggle. The follow toggle
 * sends a PUT or DELETE and, only on success, flips the row's is_follow flag and redraws that row.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.adapter.LookHistoryDynamicListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class LookHistoryDynamicListFragment extends BaseRecyclerViewFragment<UserDynamic> {

    private LookHistoryDynamicListAdapter adapter;

    public static LookHistoryDynamicListFragment getInstance() {
        LookHistoryDynamicListFragment fragment = new LookHistoryDynamicListFragment();
        // An empty Bundle is attached so the fragment always has arguments, even though no keys
        // are set here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initMustParam() {
        // Nested scrolling and pull-to-refresh are both turned off, and over-scroll glow is
        // removed from the list.
        getSmartRefreshLayout().setEnableNestedScroll(false);
        getSmartRefreshLayout().setEnableRefresh(false);
        getRecyleview().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is built once over the inherited dataSource list, and getListAdapter returns
        // this same instance.
        adapter = new LookHistoryDynamicListAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("size", pageSize);
        // pageIndex and pageSize go as query parameters, and the reply is handled by the shared
        // callback field below.
        RequestHelper.exeHttpGetParams("https://api.example/api/user/dynamic/look-history", map, callback);
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, UserDynamic entity, int position) {
        if (view.getId() == R.id.moreIv) {
            // Type picks both the popup mode and the payload: 1 passes the forwarded post, 2 the
            // post and 3 the dynamic. Any other type shows no popup.
            if (entity.getType() == 1) {
                new PublishContentMorePop(getActivity(), 1, entity.getInfo().getPostForward()).show(fragmentView, 0.5f);
            } else if (entity.getType() == 2) {
                new PublishContentMorePop(getActivity(), 2, entity.getInfo().getPost()).show(fragmentView, 0.5f);
            } else if (entity.getType() == 3) {
                new PublishContentMorePop(getActivity(), 3, entity.getInfo().getDynamic()).show(fragmentView, 0.5f);
            }
        } else if (view.getId() == R.id.dynamicItemView) {   //动态
            DynamicDetailsActivity.intentTo(getActivity(), entity.getInfo().getDynamic());
        } else if (view.getId() == R.id.attentionLLayout) {  //关注
            attentionUser(entity, position);
        } else if (view.getId() == R.id.itemPostView) {
            PostDetailsActivity.intentTo(getActivity(), entity.getInfo().getPost());
        } else if (view.getId() == R.id.postForwardRootLayout) {
            PostForwardDetailsActivity.intentTo(this.getActivity(), entity.getInfo().getPostForward());
        } else if (view.getId() == R.id.infoRLayout) { //游戏信息布局
            GameDetailActivity.intentTo(getActivity(), entity.getInfo().getGame().getGame_id(), null);
        }
    }

    /**
     * One callback instance serves every page request, and only the list part of the page entity
     * is handed on to onLoadSuccess.
     */
    ResultCallback callback = new ResultCallback<PageListEntity<UserDynamic>, ResultEntity<PageListEntity<UserDynamic>>>() {
        @Override
        public void reqBackSuccess(PageListEntity<UserDynamic> entity) {
            onLoadSuccess(entity.getList());
        }

        @Override
        public void backFailure(BackError e) {
            onLoadFail(e);
        }
    };

    //关注或取消关注用户
    private void attentionUser(UserDynamic entity, int position) {
        // When the user is not logged in, the method returns without sending any request and
        // without any message.
        if (!UserDetailHelper.isLogin(getActivity())) {
            return;
        }

        ResultCallback followCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void aVoid) {
                // The new flag comes from the clicked entity's old value, so 0 becomes 1 after a
                // join and 1 becomes 0 after a quit. The position captured at click time is the
                // row that gets updated.
                dataSource.get(position).setIs_follow(entity.getIs_follow() == 0 ? 1 : 0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void backFailure(BackError e) {
                showMsg(e.getMessage());
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", entity.getUser_id());
        // For example, is_follow 0 sends a PUT to join with this user_id, and any other value
        // sends a DELETE to quit.
        if (entity.getIs_follow() == 0) {
            RequestHelper.exePutJson("https://api.example/api/user/join", map, followCallback);
        } else {
            RequestHelper.exeDeleteJson("https://api.example/api/user/quit", map, followCallback);
        }
    }
}
