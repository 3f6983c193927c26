/*
 * Loads paged user lists into a recycler view in one of three modes: a keyword search, another
 * user's fans, or the fans list with no user id. getInstance stores the keyword and user id as
 * arguments, and initMustParam restores them. requestListDatas then picks the endpoint, and all
 * three requests report to one shared callback. Tapping a row opens that user's home page. Tapping
 * its follow control toggles the follow state on the server, then in the list.
 */
package com.synenex.youyu.ui.page.search;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.User;
import com.synenex.youyu.ui.adapter.UserListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.mine.UserHomeActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class UserListFragment extends BaseRecyclerViewFragment<User> {
    private String keyword;
    private long userID;

    public static UserListFragment getInstance(long userID, String keyword) {
        UserListFragment userListFragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putLong("userID", userID);
        userListFragment.setArguments(bundle);
        return userListFragment;
    }

    /**
     * This only changes the field. A reload must follow for it to take effect, as the search
     * activity does for the visible tab.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * This reads back what getInstance stored, so the fragment has to be built through getInstance
     * or getArguments is null.
     */
    protected void initMustParam() {
        keyword = getArguments().getString("keyword");
        userID = getArguments().getLong("userID");
    }

    /**
     * Mode precedence: a non-null keyword wins, even when empty or when a userID is also set.
     * Otherwise userID > 0 selects that user's fans, and otherwise the plain fans list. For
     * example getInstance(42, null) lists user 42's fans, while getInstance(0, "ann") searches.
     */
    protected void requestListDatas() {
        Map<String, Object> params = new HashMap<>();
        // pageIndex and pageSize are paging fields of the base class.
        params.put("page", pageIndex);
        params.put("size", pageSize);
        if (keyword != null) {
            params.put("search_data", keyword);
            searchUser(params);
        } else if (userID > 0) {
            params.put("others_user_id", userID);
            otherFans(params);
        } else {
            myFans(params);
        }
    }

    private void searchUser(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/list", params, callback);
    }

    private void myFans(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/fans-list", params, callback);
    }

    private void otherFans(Map<String, Object> params) {
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/fans-list-otheruser", params, callback);
    }

    /**
     * One callback serves all three endpoints. Success hands the page's list to onLoadSuccess, and
     * failure passes the error to onLoadFail.
     */
    ResultCallback callback = new ResultCallback<PageListEntity<User>, ResultEntity<PageListEntity<User>>>() {
        public void reqBackSuccess(PageListEntity<User> data) {
            onLoadSuccess(data.getList());
        }

        public void backFailure(BackError err) {
            onLoadFail(err);
        }
    };

    protected BaseRecyclerViewAdapter getListAdapter() {
        return new UserListAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    public void onItemClicked(View view, User entity, int position) {
        // Row clicks branch on the clicked child's id, and any other id does nothing.
        if (view.getId() == R.id.attentionLLayout) attentionUser(entity, position);
        else if (view.getId() == R.id.itemViewLLayout) UserHomeActivity.intentTo(getActivity(), entity.getNick_name(), entity.getUser_id());
    }

    private void attentionUser(User entity, final int position) {
        // When isLogin is false, no request is sent and the row stays as it was.
        if (!UserDetailHelper.isLogin(getActivity())) return;
        ResultCallback<Void, ResultEntity<Void>> callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                // The flip happens only after the server succeeds: a follow state of 0 becomes 1,
                // any other value becomes 0. Then just that row is redrawn.
                dataSource.get(position).setIs_follow(entity.getIs_follow() == 0 ? 1 : 0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void backFailure(BackError err) {
                showMsg(err.getMessage());
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", entity.getUser_id());
        // A state of 0 sends a PUT to the join endpoint, and any other value sends a DELETE to the
        // quit endpoint, both carrying the row's user_id.
        if (entity.getIs_follow() == 0) RequestHelper.exePutJson("https://app-server.example/api/user/join", params, callback);
        else RequestHelper.exeDeleteJson("https://app-server.example/api/user/quit", params, callback);
    }
}
