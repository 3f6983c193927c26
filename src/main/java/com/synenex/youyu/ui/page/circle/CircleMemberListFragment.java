/*
 * Pages a circle's member list from the server into a recycler list and lets the viewer follow or
 * unfollow members, remove them from the circle, or open their profiles. The circle comes in
 * through the fragment arguments and is read in initMustParam, which also builds the adapter, so
 * list requests and click handlers rely on that setup having run. Each page request asks for 20
 * users and hands the result to the inherited onLoadSuccess or onLoadFail. Follow and remove
 * results change the shared dataSource and refresh the adapter in place.
 */
package com.synenex.youyu.ui.page.circle;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.User;
import com.synenex.youyu.ui.adapter.CircleMemberListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.mine.MineActivity;
import com.synenex.youyu.ui.page.mine.UserHomeActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class CircleMemberListFragment extends BaseRecyclerViewFragment<User> {

    private Circle circle;
    private CircleMemberListAdapter adapter;

    /**
     * Stores the circle under the "circle" key, the same key initMustParam reads back, so
     * fragments built without this factory have no circle.
     */
    public static CircleMemberListFragment getInstance(Circle circle) {
        CircleMemberListFragment fragment = new CircleMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("circle", circle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initMustParam() {
        circle = getArguments().getParcelable("circle");
        adapter = new CircleMemberListAdapter(getActivity(), dataSource, this, this);
        // Management controls are switched on only when the circle's owner id equals the signed-in
        // user's id.
        if (Long.valueOf(circle.getUser_id()).equals(UserDetailHelper.getUserId())){
            adapter.setCanManager(true);
        }
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circle.getCircle_id());
        // The inherited pageIndex picks which page of 20 members is fetched.
        map.put("page", pageIndex);
        map.put("size", 20);
        RequestHelper.exeHttpGetParams("https://api.circlehub.example/api/circle/user-list",map,new ResultCallback<PageListEntity<User>,
                ResultEntity<PageListEntity<User>>>(){

            @Override
            public void reqBackSuccess(PageListEntity<User> data) {
                onLoadSuccess(data.getList());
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


    /**
     * The request follows the member's current state: is_follow 0 sends a PUT to join, while any
     * other value sends a DELETE to quit. Nothing is sent when the viewer is not logged in.
     */
    private void attentionUser(final User entity, final int position){
        if (!UserDetailHelper.isLogin(getActivity())) {
            return;
        }
        ResultCallback backListener = new ResultCallback<Void,
                ResultEntity<Void>>(){

            @Override
            public void reqBackSuccess(Void data) {
                // The flag flips only after the server succeeds: 0 becomes 1 and any nonzero value
                // becomes 0, and only that row is redrawn.
                entity.setIs_follow(entity.getIs_follow() == 0? 1 : 0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }

        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", entity.getUser_id());
        if (entity.getIs_follow() == 0){
            RequestHelper.exePutJson("https://api.circlehub.example/api/user/join", params, backListener);
        }else{
            RequestHelper.exeDeleteJson("https://api.circlehub.example/api/user/quit", params, backListener);
        }
    }

    /**
     * A commit dialog stays up until either callback dismisses it, so both the success and failure
     * paths must close it.
     */
    private void quitMember(final User entity){
        showCommitDialog(getString(R.string.remove_ing));
        Map<String, Object> map = new HashMap<>();
        map.put("otheruser_id", entity.getUser_id());
        map.put("circle_id", circle.getCircle_id());
        RequestHelper.exeDeleteJson("https://api.circlehub.example/api/circle/quit-otheruser", map, new ResultCallback<Void,
                ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                dismissCommitDialog();
                showMsg(getString(R.string.remove_success));
                // The member is dropped from the list, and the whole list is redrawn because the
                // positions of the rows after it shift.
                dataSource.remove(entity);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    @Override
    public void onItemClicked(View v, User entity, int position) {
        // Clicks are routed by view id, and clicks on any other view do nothing.
        if (v.getId() == R.id.attentionLLayout){
            attentionUser(entity, position);
        }else if (v.getId() == R.id.removeTv){
            quitMember(entity);
        }else if (v.getId() == R.id.avatarIv){
            // Tapping your own avatar opens your own page, while any other avatar opens that
            // user's home with their nickname and id.
            if (Long.valueOf(entity.getUser_id()).equals(UserDetailHelper.getUserId())) {
                MineActivity.intentTo(context);
            } else {
                UserHomeActivity.intentTo(getActivity(), entity.getNick_name(), entity.getUser_id());
            }
        }
    }


}
