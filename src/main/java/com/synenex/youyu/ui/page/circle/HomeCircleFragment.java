/*
 * Home circle tab: a two-column grid of discoverable circles, topped by a header with the user's
 * own circles in a horizontal list and a create-circle button. The base fragment drives paging
 * through requestListDatas, and loading the first page also refreshes the header list. Joining
 * from the grid either opens the quiz prompt or sends a join request whose success is broadcast on
 * RxBus code 3. The handlers for codes 3 and 4 update matching items and reload the header; codes
 * 1 and 19 reload everything.
 */
package com.synenex.youyu.ui.page.circle;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.CircleGridAdapter;
import com.synenex.youyu.ui.adapter.HorizontalMyCircleItemListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.dialog.JoinCircleAnswerDialog;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页第二个tab：页眉里是我的圈子（横向）和创建圈子，下面是发现圈子（两列，可加入）
 */
public class HomeCircleFragment extends BaseRecyclerViewFragment<Circle> {

    private CircleGridAdapter adapter;
    private HorizontalMyCircleItemListAdapter myCircleAdapter;
    /**
     * Shared with the header adapter, which receives it at construction.
     */
    private final List<Circle> myCircles = new ArrayList<>();

    public static Fragment getInstance() {
        return new HomeCircleFragment();
    }

    @Override
    protected void initMustParam() {
        adapter = new CircleGridAdapter(getActivity(), dataSource, this, this);

        // Inflated against the RecyclerView for its layout params but not attached; the grid
        // adapter shows it as a head view.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_home_circle_header, getRecyleview(), false);
        header.findViewById(R.id.createCircleTv).setOnClickListener(v -> {
            // Creation only opens when isLogin returns true.
            if (UserDetailHelper.isLogin(context)) {
                CreateCircleActivity.intentTo(context, null);
            }
        });
        RecyclerView myCircleRView = header.findViewById(R.id.myCircleRView);
        myCircleRView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A header item opens the chat room with its position in the header list and 0.
        myCircleAdapter = new HorizontalMyCircleItemListAdapter(context, myCircles, null,
                (view, circle, position) -> CircleChatRoomActivity.intentTo(context, circle, position, 0));
        myCircleRView.setAdapter(myCircleAdapter);
        adapter.addHeadView(header);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    protected void requestListDatas() {
        // The header list is refreshed only with page 1, so loading further pages leaves it alone.
        if (pageIndex == 1) {
            loadMyCircles();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("user_id", UserDetailHelper.getUserId());
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/list", params, new ResultCallback<PageListEntity<Circle>, ResultEntity<PageListEntity<Circle>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<Circle> result) {
                onLoadSuccess(result.getList());
            }

            @Override
            public void backFailure(BackError error) {
                onLoadFail(error);
            }
        });
    }

    /**
     * 我的圈子（加入的和创建的），未登录时为空
     */
    private void loadMyCircles() {
        // With no user id, the header still gets an addList call with an empty list, and no
        // request is made.
        if (UserDetailHelper.getUserId() == null) {
            myCircleAdapter.addList(new ArrayList<>());
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only the first page is requested, with pageSize items.
        params.put("page", 1);
        params.put("size", pageSize);
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/join-list-user", params, new ResultCallback<PageListEntity<Circle>, ResultEntity<PageListEntity<Circle>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<Circle> result) {
                myCircleAdapter.addList(result.getList());
            }

            @Override
            public void backFailure(BackError error) {
                // On failure only the message is shown; addList is not called.
                showMsg(error.getMessage());
            }
        });
    }

    @Override
    public void onItemClicked(View view, Circle item, int position) {
        // The join icon inside a card joins; any other click on the item opens its chat room.
        if (view.getId() == R.id.joinIv) {
            joinCircle(item);
        } else {
            CircleChatRoomActivity.intentTo(getActivity(), item, position, 0);
        }
    }

    private void joinCircle(Circle item) {
        // Nothing happens if the circle is already joined or the user is not logged in.
        if (item.isJoined() || !UserDetailHelper.isLogin(context)) {
            return;
        }
        // Circles with a join quiz go through JoinCircleAnswerDialog instead of a direct request.
        if (item.isIs_join_test()) {
            new JoinCircleAnswerDialog(getActivity(), item).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", item.getCircle_id());
        showCommitDialog();
        RequestHelper.exePutJson("https://app.example/api/circle/join", params, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void result) {
                dismissCommitDialog();
                showMsg(getStrings(R.string.join_success));
                // The list is not touched here. The update happens in the code 3 handler,
                // onJoinCircleSuccess, which marks the circle joined and reloads the header.
                RxBus.get().send(3, item.getCircle_id());
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    private void setJoined(long circleID, int isJoin) {
        // Every item with this id is updated and null entries are skipped. The whole grid is then
        // redrawn, and the header list is reloaded.
        for (Circle item : dataSource) {
            if (item != null && item.getCircle_id() == circleID) {
                item.setIs_join(isJoin);
            }
        }
        adapter.notifyDataSetChanged();
        loadMyCircles();
    }

    /**
     * Code 3 carries the id of a joined circle, in the form joinCircle sends it.
     */
    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void onJoinCircleSuccess(Long circleID) {
        setJoined(circleID, 1);
    }

    /**
     * Code 4 carries the id of a circle the user left, and the matching items are marked not
     * joined.
     */
    @Subscribe(code = 4, threadMode = ThreadMode.MAIN)
    public void onExitCircleSuccess(Long circleID) {
        setJoined(circleID, 0);
    }

    /**
     * 创建了圈子（1）、登录（19）：重新加载
     */
    @Subscribe(code = 1, threadMode = ThreadMode.MAIN)
    public void onCreateCircleSuccess() {
        onReloadCalled(true);
    }

    @Subscribe(code = 19, threadMode = ThreadMode.MAIN)
    public void onLoginSuccess() {
        onReloadCalled(true);
    }
}
