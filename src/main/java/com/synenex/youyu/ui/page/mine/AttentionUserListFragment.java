package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.User;
import com.synenex.youyu.ui.adapter.AttentionUserListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.pop.MyAttentionPop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注的用户列表
 */
public class AttentionUserListFragment extends BaseRecyclerViewFragment<User> {

    /**
     * A value above zero means another user's follow list; zero or less means the signed-in user's
     * own.
     */
    private long userID;
    private AttentionUserListAdapter adapter;

    public static AttentionUserListFragment getInstance(long userID) {
        AttentionUserListFragment fragment = new AttentionUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initMustParam() {
        userID = getArguments().getLong("userID");
        adapter = new AttentionUserListAdapter(getActivity(), dataSource, this, this);
        adapter.setUserID(userID);
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        // The other-user endpoint uses the key others_user_id, unlike user_id in the community
        // list.
        if (userID > 0) {
            params.put("others_user_id", userID);
            otherAttentionUser(params);
        } else {
            myAttentionUser(params);
        }
    }

    /**
     * 我的关注用户列表
     */
    private void myAttentionUser(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://api.community.example/api/user/follow_list", params, callback);
    }

    /**
     * 获取指定用户关注用户的列表
     */
    private void otherAttentionUser(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://api.community.example/api/user/follow_list_otheruser", params, callback);
    }

    ResultCallback<PageListEntity<User>, ResultEntity<PageListEntity<User>>> callback = new ResultCallback<PageListEntity<User>, ResultEntity<PageListEntity<User>>>() {

        @Override
        public void reqBackSuccess(PageListEntity<User> pageEntity) {
            // Both endpoints share this callback, so paging and error display work the same for
            // either list.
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
    public void onItemClicked(View view, User item, int position) {
        if (view.getId() == R.id.avatarIv) {
            // Boxes the id so it can be compared by value with the stored id of the signed-in
            // user.
            if (Long.valueOf(item.getUser_id()).equals(UserDetailHelper.getUserId()))
                MineActivity.intentTo(context);
            else
                UserHomeActivity.intentTo(getActivity(), item.getNick_name(), item.getUser_id());
        } else if (view.getId() == R.id.moreIv) {
            // Type 1 tells the popup this item is a user; the position is echoed back in the
            // removal event.
            new MyAttentionPop(context, 1, item.getUser_id(), item.getNick_name(), position).show(fragmentView, 0.5f);
        }
    }

    /**
     * Event code 20 is the user list's removal event, separate from code 5 for communities.
     */
    @Subscribe(code = 20, threadMode = ThreadMode.MAIN)
    public void onDelAttentionSuccess(Integer position) {
        // Removes by index, so the position must still match dataSource when the event arrives.
        dataSource.remove(position.intValue());
        adapter.notifyDataSetChanged();
    }
}
