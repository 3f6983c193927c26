/*
 * Pages through the circles returned by the create-list-user endpoint, sending the inherited
 * pageIndex and pageSize and passing each page's list to onLoadSuccess. Clicks open either the
 * member list or the circle chat room, with a mode flag of 1 for content management and 0 for the
 * whole row. A bus subscriber on code 22 copies updated circle data into the matching loaded item
 * and then redraws the list.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.ManagerCircleListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.circle.CircleChatRoomActivity;
import com.synenex.youyu.ui.page.circle.CircleMemberListActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class ManagerCircleListFragment extends BaseRecyclerViewFragment<Circle> {

    public static ManagerCircleListFragment getInstance() {
        return new ManagerCircleListFragment();
    }

    @Override
    protected void initMustParam() {

    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("size", pageSize);
        // A new anonymous callback is made for each page request. A failure goes to onLoadFail
        // unchanged.
        RequestHelper.exeHttpGetParams("https://api.example/api/circle/create-list-user", map, new ResultCallback<PageListEntity<Circle>, ResultEntity<PageListEntity<Circle>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<Circle> entity) {
                onLoadSuccess(entity.getList());
            }

            @Override
            public void backFailure(BackError e) {
                onLoadFail(e);
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        // Each call builds a new adapter over dataSource, so no adapter instance is kept in this
        // class.
        return new ManagerCircleListAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    public void onItemClicked(View view, Circle entity, int position) {
        if (view.getId() == R.id.personMgrTv) {
            CircleMemberListActivity.intentTo(getActivity(), entity);
        } else if (view.getId() == R.id.contentMgrTv) {
            // The fourth argument is 1 for the content-management button and 0 for a tap on the
            // row; the position is passed as well.
            CircleChatRoomActivity.intentTo(getActivity(), entity, position, 1);
        } else if(view.getId() == R.id.rootLLayout){
            CircleChatRoomActivity.intentTo(getActivity(), entity, position, 0);
        }
    }

    //圈子信息修改成功刷新数据
    @Subscribe(code = 22, threadMode = ThreadMode.MAIN)
    public void onUpdateCircleSuccess(Circle entity) {
        // Ids are compared as Long values, and only the first match is updated. A null entity
        // matches nothing, yet the list is still redrawn.
        for (Circle model : dataSource) {
            if (null != entity && Long.valueOf(model.getCircle_id()).equals(entity.getCircle_id())) {
                model.setCircleData(entity);
                break;
            }
        }
        // The whole list is redrawn, even when no loaded circle matched.
        adapter.notifyDataSetChanged();
    }
}
