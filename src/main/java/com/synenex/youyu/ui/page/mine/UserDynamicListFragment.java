/*
 * Shows a paged list of user dynamics, loaded from the user's own endpoint or another user's
 * endpoint depending on userID. getInstance packs the category and user id into arguments, and
 * initMustParam reads them back and builds the adapter. The base class then calls requestListDatas
 * with pageIndex and pageSize, and the shared callback passes each page to onLoadSuccess or
 * onLoadFail. Item clicks are dispatched by view id to a popup, to detail pages or to a follow
 * toggle. Bus events 9, 10 and 15 remove deleted entries from dataSource and redraw the list.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.adapter.UserDynamicListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户动态列表
 */
public class UserDynamicListFragment extends BaseRecyclerViewFragment<UserDynamic> {

    /**
     * The category is only passed on to the adapter; this fragment does not branch on it.
     */
    public static final int CATEGORY_MY_DYNAMIC = 0;   //我的动态
    public static final int CATEGORY_VIEWED_DYNAMIC = 1;  //历史浏览
    public static final int CATEGORY_USER_DYNAMIC = 2; //其他用户动态
    private UserDynamicListAdapter adapter;
    /**
     * A value above 0 selects another user's list; 0 or below selects the user's own list.
     */
    private long userID; //0为我自己的

    /**
     * The arguments go into a Bundle so they survive fragment recreation; initMustParam reads them
     * back under the same keys.
     */
    public static UserDynamicListFragment getInstance(int category, long userID) {
        UserDynamicListFragment fragment = new UserDynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        bundle.putLong("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initMustParam() {
        // Pull-to-refresh and nested scrolling are turned off for this list.
        getSmartRefreshLayout().setEnableNestedScroll(false);
        getSmartRefreshLayout().setEnableRefresh(false);
        getRecyleview().setOverScrollMode(View.OVER_SCROLL_NEVER);
        int category = getArguments().getInt("category");
        userID = getArguments().getLong("userID");
        adapter = new UserDynamicListAdapter(getActivity(), dataSource, this, this);
        adapter.setCategory(category);
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        // For example, userID 42 sends user_id=42 to list-otheruser, while userID 0 sends no
        // user_id to list.
        if (userID > 0) {//查询其他用户动态
            params.put("user_id", userID);
            otherDynamicList(params);
        } else {
            myDynamicList(params);
        }
    }

    private void otherDynamicList(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://game.sample-host.example/api/user/dynamic/list-otheruser", params, callback);
    }

    private void myDynamicList(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://game.sample-host.example/api/user/dynamic/list", params, callback);
    }

    /**
     * One callback serves both endpoints; only the page's list is handed to the base class.
     */
    ResultCallback callback = new ResultCallback<PageListEntity<UserDynamic>, ResultEntity<PageListEntity<UserDynamic>>>() {
        @Override
        public void reqBackSuccess(PageListEntity<UserDynamic> data) {
            onLoadSuccess(data.getList());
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
    public void onItemClicked(View view, UserDynamic entity, int position) {
        // The more button opens a popup for a forward (type 1), a post (type 2) or a dynamic (type
        // 3); any other type does nothing.
        if (view.getId() == R.id.moreIv) {
            if (entity.getType() == 1) {//帖子转发
                new PublishContentMorePop(getActivity(), 1, entity.getInfo().getPostForward()).show(fragmentView, 0.5f);
            } else if (entity.getType() == 2) {//帖子
                new PublishContentMorePop(getActivity(), 2, entity.getInfo().getPost()).show(fragmentView, 0.5f);
            } else if (entity.getType() == 3) {//动态
                new PublishContentMorePop(getActivity(), 3, entity.getInfo().getDynamic()).show(fragmentView, 0.5f);
            }
        } else if (view.getId() == R.id.dynamicItemView) {
            DynamicDetailsActivity.intentTo(getActivity(), entity.getInfo().getDynamic());
        } else if (view.getId() == R.id.attentionLLayout) {//关注用户
            attentionUser(entity, position);
        } else if (view.getId() == R.id.itemPostView) {
            Post post = entity.getInfo().getPost();
            // A missing post, or one with status "1", "6" or "7", shows the can't-preview message
            // instead of opening the detail page.
            if (post == null || "1".equals(post.getStatus()) || "6".equals(post.getStatus()) || "7".equals(post.getStatus())) {
                showMsg(getString(R.string.cant_preview));
                return;
            }
            PostDetailsActivity.intentTo(getActivity(), post);
        } else if (view.getId() == R.id.postForwardRootLayout) {//回到转发详情
            PostForwardDetailsActivity.intentTo(getActivity(), entity.getInfo().getPostForward());
        } else if (view.getId() == R.id.postInfoRLayout) {//回到帖子详情
            UserDynamic.PostForward postForward = entity.getInfo().getPostForward();
            if (postForward == null || "1".equals(postForward.getStatus()) || "6".equals(postForward.getStatus()) || "7".equals(postForward.getStatus())) {
                showMsg(getString(R.string.cant_preview));
                return;
            }
            // The Post built here carries only the id taken from the forward.
            Post post = new Post();
            post.setPosts_id(postForward.getPosts_id());
            PostDetailsActivity.intentTo(getActivity(), post);
        }
    }

    /**
     * 关注用户
     */
    private void attentionUser(UserDynamic entity, int position) {
        // Without a login the method returns before sending any request.
        if (!UserDetailHelper.isLogin(getActivity())) {
            return;
        }
        ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                // Flips the follow flag only after the server succeeds: 0 becomes 1, and any other
                // value becomes 0.
                dataSource.get(position).setIs_follow(entity.getIs_follow() == 0 ? 1 : 0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", entity.getUser_id());//对方的id
        // A flag of 0 sends a PUT to follow; any other value sends a DELETE to unfollow.
        if (entity.getIs_follow() == 0) {
            RequestHelper.exePutJson("https://game.sample-host.example/api/user/join", params, callback);
        } else {
            RequestHelper.exeDeleteJson("https://game.sample-host.example/api/user/quit", params, callback);
        }
    }

    //动态删除
    @Subscribe(code = 10, threadMode = ThreadMode.MAIN)
    public void onDynamicDelSuccess(Long dynamicId) {
        // Removes only the first match; the break is needed because the for-each loop would throw
        // ConcurrentModificationException on its next step after a removal.
        for (UserDynamic entity : dataSource) {
            UserDynamic.Info info = entity.getInfo();
            if (info != null && info.getDynamic() != null) {
                if (dynamicId.equals(info.getDynamic().getDynamic_id())) {
                    dataSource.remove(entity);
                    break;
                }
            }
        }
        // Redraws the list even when no item matched.
        adapter.notifyDataSetChanged();
    }

    //帖子删除
    @Subscribe(code = 9, threadMode = ThreadMode.MAIN)
    public void onPostDelSuccess(Long postId) {
        // Same removal as for dynamics, matched on the nested post id.
        for (UserDynamic entity : dataSource) {
            UserDynamic.Info info = entity.getInfo();
            if (info != null && info.getPost() != null) {
                if (postId.equals(info.getPost().getPosts_id())) {
                    dataSource.remove(entity);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //转发删除
    @Subscribe(code = 15, threadMode = ThreadMode.MAIN)
    public void onPostForwardDelSuccess(Long dynamicId) {
        for (UserDynamic entity : dataSource) {
            // Matches on the entry's own id, not on an id inside its info.
            if (dynamicId.equals(entity.getId())) {
                dataSource.remove(entity);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
