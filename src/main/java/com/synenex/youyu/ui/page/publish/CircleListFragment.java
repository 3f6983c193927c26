/*
 * Shows a paged list of circles in one of several modes chosen by the pageExplanation argument,
 * and requestListDatas picks the request for that mode. In select mode it keeps checkedCircles:
 * each loaded page is marked against it, taps toggle items up to canSelectCount, and every change
 * is reported to CircleListActivity. Other modes open a circle's chat room on tap, show a more
 * menu on the joined page, and let the user join a circle. Bus events for updates, exits and joins
 * keep the loaded rows in step.
 */
package com.synenex.youyu.ui.page.publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.LimitNumberHelper;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.LimitNumber;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.CircleListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.dialog.JoinCircleAnswerDialog;
import com.synenex.youyu.ui.listener.CircleListLoadListener;
import com.synenex.youyu.ui.page.circle.CircleChatRoomActivity;
import com.synenex.youyu.ui.pop.MyCreatedCircleMorePop;
import com.synenex.youyu.ui.pop.MyJoinedCircleMorePop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleListFragment extends BaseRecyclerViewFragment<Circle> {

    private CircleListAdapter adapter;
    /**
     * Selection changes are reported only when this is a CircleListActivity.
     */
    private Activity activity;//用于枚举类型1

    private int pageExplanation;//1.发布选择圈子、2.首页搜索圈子、3.我参与的圈子或我创建的圈子、4.关联圈子、5.他人参与的圈子
    /**
     * Sent as search_data by the select and search requests, and replaced through setKeyword
     * before a reload.
     */
    private String keyword;
    private long userID;
    private long id;


    /**
     * 圈子关联成功设置选择的圈子
     */
    private CircleListLoadListener circleListLoadListener;

    /**
     * The same list object the activity holds. Entries are matched by circle id rather than by
     * object.
     */
    private ArrayList<Circle> checkedCircles;
    private int canSelectCount;

    public CircleListFragment() {
    }

    /**
     * The arguments go into a Bundle, which Android keeps across fragment recreation;
     * initMustParam reads them back.
     */
    public static CircleListFragment getInstance(int pageExplanation, long id, String keywords, long user_id) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageExplanation", pageExplanation);
        bundle.putLong("id", id);
        bundle.putString("keyword", keywords);
        bundle.putLong("userID", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCheckedCircles(ArrayList<Circle> checkedCircles) {
        this.checkedCircles = checkedCircles;
    }

    public void setCircleListLoadListener(CircleListLoadListener circleListLoadListener) {
        this.circleListLoadListener = circleListLoadListener;
    }

    @Override
    protected void initMustParam() {
        pageExplanation = getArguments().getInt("pageExplanation");
        id = getArguments().getLong("id");
        userID = getArguments().getLong("userID");
        keyword = getArguments().getString("keyword");
        // The related page loads once, with no pull to refresh, no paging and no nested scrolling.
        if (Circle.RELATED_CIRCLE_PAGE == pageExplanation) {
            getSmartRefreshLayout().setEnableNestedScroll(false);
            getSmartRefreshLayout().setEnableRefresh(false);
            getSmartRefreshLayout().setEnableLoadMore(false);
        }

        adapter = new CircleListAdapter(getActivity(), dataSource, this, this);
        adapter.setPageExplanation(pageExplanation);
        // With no stored limit, or with is_limit false, the cap is 10000, so in practice it is
        // never reached.
        LimitNumber limitNumberByType = LimitNumberHelper.getLimitNumberByType(LimitNumber.TYPE_PUBLISH_CIRCLE_COUNT);
        if (limitNumberByType != null) {
            canSelectCount = limitNumberByType.getIs_limit() ? limitNumberByType.getFrequency() : 10000;
        } else {
            canSelectCount = 10000;
        }
    }

    /**
     * 圈子页面  1.选择发布 2.搜索真实数据 3.我参与的圈子或我创建的圈子 4.关联圈子 5.他人参与的圈子
     */
    @Override
    protected void requestListDatas() {
        // A pageExplanation that matches none of these sends no request.
        if (Circle.RELATED_CIRCLE_PAGE == pageExplanation) {
            getRelatedCircleList();
        } else if (Circle.SELECT_CIRCLE_PAGE == pageExplanation) {
            selectCircleList();
        } else if (Circle.SEARCH_CIRCLE_PAGE == pageExplanation) {
            searchCircleList(keyword);
        } else if (Circle.JOINED_CIRCLE_PAGE == pageExplanation) {
            joinedCircleList();
        } else if (Circle.OTHER_JOINED_CIRCLE_PAGE == pageExplanation) {
            otherJoinedCircleList();
        }
    }

    private void getRelatedCircleList() {
        Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("community_id", id);
        // Not paged: the whole list arrives at once, and the listener sees it before the rows are
        // filled.
        RequestHelper.exeHttpGetParams("https://app.example/api/community/circle", paramsMaps, new ResultCallback<List<Circle>, ResultEntity<List<Circle>>>() {
            @Override
            public void reqBackSuccess(List<Circle> result) {
                if (circleListLoadListener != null) {
                    circleListLoadListener.onCircleListLoadSuccess(result);
                }
                onLoadSuccess(result);
            }

            @Override
            public void backFailure(BackError error) {
                onLoadFail(error);
            }
        });
    }

    private void searchCircleList(String keywords) {
        Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("search_data", keywords);
        // pageIndex and pageSize come from the base list fragment, which advances them for
        // load-more.
        paramsMaps.put("page", pageIndex);
        paramsMaps.put("size", pageSize);
        paramsMaps.put("user_id", UserDetailHelper.getUserId());
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/list", paramsMaps, pageBack);
    }


    private void selectCircleList() {
        Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("page", pageIndex);
        paramsMaps.put("size", pageSize);
        paramsMaps.put("search_data", keyword);
        paramsMaps.put("user_id", UserDetailHelper.getUserId());
        // Same endpoint as the joined page, plus the keyword and the current user's id.
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/join-list-user", paramsMaps, pageBack);
    }

    private void joinedCircleList() {
        Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("page", pageIndex);
        paramsMaps.put("size", pageSize);
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/join-list-user", paramsMaps, pageBack);
    }

    private void otherJoinedCircleList() {
        Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("page", pageIndex);
        paramsMaps.put("size", pageSize);
        paramsMaps.put("others_user_id", userID);
        RequestHelper.exeHttpGetParams("https://app.example/api/circle/join-list-otheruser", paramsMaps, pageBack);
    }

    /**
     * Shared by all paged modes. It checks any loaded circle whose id is in checkedCircles, so
     * picks stay checked across reloads and searches. Example: with checked ids 5 and 9 and a page
     * holding ids 3, 5 and 7, only 5 ends up checked.
     */
    ResultCallback<PageListEntity<Circle>, ResultEntity<PageListEntity<Circle>>> pageBack = new ResultCallback<PageListEntity<Circle>, ResultEntity<PageListEntity<Circle>>>() {
        @Override
        public void reqBackSuccess(PageListEntity<Circle> result) {
            if (checkedCircles == null || checkedCircles.isEmpty()) {
            } else {
                List<Long> circleIDs = new ArrayList<>();
                for (Circle checkedCircle : checkedCircles) {
                    circleIDs.add(checkedCircle.getCircle_id());
                }
                for (Circle circle : result.getList()) {
                    if (circleIDs.contains(circle.getCircle_id())) {
                        circle.setChecked(true);
                    }
                }
            }
            onLoadSuccess(result.getList());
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
    public void onItemClicked(View v, Circle item, int position) {
        if (v.getId() == R.id.itemView) {
            if (pageExplanation == Circle.SELECT_CIRCLE_PAGE) {//1.发布选择圈子
                // Created on the first tap when no list was passed in; the activity receives it
                // through calculateCheckedNumber.
                if (checkedCircles == null) {
                    checkedCircles = new ArrayList<>();
                }
                // Only checking is capped. With canSelectCount 3 and three picks, a fourth is
                // refused with a message, but a checked item can still be unchecked.
                if (!item.isChecked() && checkedCircles.size() >= canSelectCount) {
                    showMsg(getString(R.string.select_circle_more));
                } else {
                    item.setChecked(!item.isChecked());
                    adapter.notifyDataSetChanged();
                    if (!item.isChecked()) {
                        // Removal goes by circle id, because the entry in checkedCircles may be a
                        // different object from the row that was tapped.
                        int found = -1;
                        for (int i = 0; i < checkedCircles.size(); i++) {
                            if (checkedCircles.get(i).getCircle_id() == item.getCircle_id()) {
                                found = i;
                                break;
                            }
                        }
                        if (found != -1) {
                            checkedCircles.remove(found);
                        }
                    } else {
                        checkedCircles.add(item);
                    }
                    calculateCheckedNumber(checkedCircles);
                }
            } else {
                //圈子详情
                CircleChatRoomActivity.intentTo(getActivity(), item, position, 0);
            }
        } else if (v.getId() == R.id.moreIv) {
            if (pageExplanation == Circle.JOINED_CIRCLE_PAGE) {//用户的圈子列表
                // Owner when the circle's user id equals the logged-in user's id; owners and
                // members get different menus.
                boolean isOwner = Long.valueOf(item.getUser_id()).equals(UserDetailHelper.getUserId());
                if (isOwner) {
                    new MyCreatedCircleMorePop(getActivity(), item).show(rootLLayout, 0.5f);
                } else {
                    new MyJoinedCircleMorePop(getActivity(), item, position).show(rootLLayout, 0.5f);
                }
            }
        } else if (v.getId() == R.id.joinIv) {
            joinCircle(item, position);
        }
    }


    private void joinCircle(Circle item, final int position) {
        // Nothing happens if the user has already joined or is not logged in.
        if (item.isJoined()) {
            return;
        }
        if (!UserDetailHelper.isLogin(context)) {
            return;
        }
        // Circles with a join test open the answer dialog instead of sending a direct request.
        if (item.isIs_join_test()) {
            new JoinCircleAnswerDialog(getActivity(), item).show();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("circle_id", item.getCircle_id());
            showCommitDialog();
            RequestHelper.exePutJson("https://app.example/api/circle/join", params, new ResultCallback<Void, ResultEntity<Void>>() {
                @Override
                public void reqBackSuccess(Void result) {
                    dismissCommitDialog();
                    showMsg(getStrings(R.string.join_success));
                    // Updates the row at the position captured when it was tapped, and redraws
                    // only that row.
                    dataSource.get(position).setIs_join(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void backFailure(BackError error) {
                    dismissCommitDialog();
                    showMsg(error.getMessage());
                }
            });
        }
    }

    /**
     * 计算选中的圈子
     */
    private void calculateCheckedNumber(ArrayList<Circle> checkedCircles) {
        // Any other host gets no callback.
        if (activity instanceof CircleListActivity) {
            ((CircleListActivity) activity).setCheckedCircles(checkedCircles);
        }
    }

    /**
     * position indexes checkedCircles, not dataSource. The list row with the same id is unchecked,
     * the pick is removed, and the new list is sent back. Does nothing while detached.
     */
    public void delSelect(int position) {
        if (isAdded()) {
            Circle circle = checkedCircles.get(position);
            for (Circle item : dataSource) {
                if (item.isChecked() && item.getCircle_id() == (circle.getCircle_id())) {
                    item.setChecked(!item.isChecked());
                    break;
                }
            }
            checkedCircles.remove(position);
            adapter.notifyDataSetChanged();
            calculateCheckedNumber(checkedCircles);
        }
    }


    @Subscribe(code = 22, threadMode = ThreadMode.MAIN)
    public void onUpdateCircleSuccess(Circle data) {
        // Bus code 22: copies the updated circle into the row with the same id, then redraws the
        // whole list.
        for (Circle item : dataSource) {
            if (data != null && Long.valueOf(item.getCircle_id()).equals(data.getCircle_id())) {
                item.setCircleData(data);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(code = 4, threadMode = ThreadMode.MAIN)
    public void onExitCircleSuccess(Long circleID) {
        // Bus code 4: marks the row with this id as not joined.
        for (Circle item : dataSource) {
            if (Long.valueOf(item.getCircle_id()).equals(circleID)) {
                item.setIs_join(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void onJoinCircleSuccess(Long circleID) {
        // Bus code 3: marks the row joined and redraws only that row. An id that is not loaded
        // changes nothing.
        int found = -1;
        for (int i = 0; i < dataSource.size(); i++) {
            Circle item = dataSource.get(i);
            if (item != null && item.getCircle_id() == circleID) {
                found = i;
                item.setIs_join(1);
                break;
            }
        }
        if (found >= 0) {
            adapter.notifyItemChanged(found);
        }
    }

}
