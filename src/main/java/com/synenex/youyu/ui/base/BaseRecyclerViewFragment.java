/*
 * Runs a paged list in which SmartRefreshLayout moves pageIndex and each move calls the subclass's
 * requestListDatas(). The subclass reports back through onLoadSuccess or onLoadFail, which merge
 * the page into dataSource, close the refresh or load-more animation and set the adapter's loading
 * and no-data state. The adapter is built in onViewCreated right after initMustParam(). The first
 * request waits for the first onResume, so under a pager that resumes only the current page,
 * loading is deferred until the page is shown.
 */
package com.synenex.youyu.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.dialog.CommitDialog;
import com.synenex.youyu.ui.listener.ILoadListDataListener;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Fragment基类：下拉刷新、上拉加载，分页参数pageIndex（从1开始）/ pageSize。
 * 子类在initMustParam()里建adapter，在requestListDatas()里按pageIndex请求，结果交给onLoadSuccess / onLoadFail。
 * 第一次resume时加载；活着时注册在RxBus上。
 */
public abstract class BaseRecyclerViewFragment<T> extends Fragment implements BaseRecyclerViewAdapter.IReloadCallListener,
        BaseRecyclerViewAdapter.ItemClickListener<T>, ILoadListDataListener<T>, OnRefreshLoadMoreListener {

    protected Context context;
    protected View fragmentView;
    protected LinearLayout rootLLayout;
    /**
     * Raw type, assigned in onViewCreated; the load callbacks drive its loading, no-data and
     * header state.
     */
    protected BaseRecyclerViewAdapter adapter;
    /**
     * Lives on the fragment, not the view, so it outlasts a recreated view; a null entry at index
     * 0 stands for the header row.
     */
    protected List<T> dataSource = new ArrayList<>();
    /**
     * 1-based; empty or failed load-more pages step it back, so it stays on the last page that
     * returned data.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private CommitDialog commitDialog;
    /**
     * Set on the first onResume or on any reload, so coming back to the page does not request
     * again.
     */
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_base_recycler_view, container, false);
        rootLLayout = fragmentView.findViewById(R.id.baseListRootLLayout);
        smartRefreshLayout = fragmentView.findViewById(R.id.baseListRefreshLayout);
        recyclerView = fragmentView.findViewById(R.id.baseListRecyclerView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(getLayoutManager());
        initMustParam();
        adapter = getListAdapter();
        // The loading state shows only while nothing is held yet; a recreated view with data
        // already in dataSource skips it.
        adapter.setLoading(isLoading() && dataSource.isEmpty());
        adapter.setNoDataVisible(isNoDataVisible());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            requestListDatas();
        }
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 子类在这里取参数、建adapter、调整列表
     */
    protected abstract void initMustParam();

    /**
     * 按pageIndex / pageSize请求数据，结果交给onLoadSuccess / onLoadFail
     */
    protected abstract void requestListDatas();

    protected abstract BaseRecyclerViewAdapter getListAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 第一次加载前是否显示加载中
     */
    public boolean isLoading() {
        return true;
    }

    /**
     * 没有数据时是否显示空白提示
     */
    public boolean isNoDataVisible() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, which makes onLoadSuccess replace the list rather than
        // append to it.
        pageIndex = 1;
        requestListDatas();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so requestListDatas reads the new page; the callbacks
        // undo it when nothing comes back.
        pageIndex++;
        requestListDatas();
    }

    /**
     * 从第一页重新加载，先清空列表显示加载中
     */
    @Override
    public void onReloadCalled(boolean netWorkError) {
        // loaded is set so a later first onResume does not send a second request for the same
        // page.
        loaded = true;
        pageIndex = 1;
        dataSource.clear();
        adapter.setLoading(isLoading());
        // Notified before the request so the cleared list and the loading state show at once.
        adapter.notifyDataSetChanged();
        requestListDatas();
    }

    @Override
    public void onLoadSuccess(List<T> data) {
        onLoadSuccess(data, null);
    }

    /**
     * 第一页替换列表（adapter有页眉时在最前面放null），之后的页追加；空页回退页码。不满一页时显示没有更多。
     *
     * @param noDataText 没有数据时显示的文字，null用默认的
     */
    public void onLoadSuccess(List<T> data, String noDataText) {
        // A null result counts as an empty page.
        if (data == null) data = new ArrayList<>();
        if (pageIndex <= 1) {
            dataSource.clear();
            // The null placeholder keeps index 0 for the header row ahead of the page's items.
            if (!adapter.headerResList.isEmpty()) {
                dataSource.add(null);
            }
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // An empty later page steps back, for example from 3 to 2, so the next load more asks
            // for page 3 again.
            if (data.isEmpty()) pageIndex--;
        }
        dataSource.addAll(data);
        // A short page ends paging: with pageSize 20, a page of 20 items keeps load more on, and
        // 19 or 0 items turn it off.
        smartRefreshLayout.setNoMoreData(data.size() < pageSize);
        adapter.setNoDataText(noDataText);
        // Every success resets the reason to EMPTY, replacing an earlier ERROR.
        adapter.setNoDataReason(BaseRecyclerViewAdapter.NO_DATA_REASON_EMPTY);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载更多失败回退页码；列表为空时显示出错和重试，否则提示错误信息
     */
    @Override
    public void onLoadFail(ResultCallback.BackError backError) {
        // Only pages beyond the first are stepped back: a failed refresh stays on 1, and a failed
        // page 3 returns to 2.
        if (pageIndex > 1) pageIndex--;
        // Both animations are finished as failed, since the callback does not know whether a
        // refresh or a load more failed.
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        // An empty list switches the adapter to the ERROR reason; when rows are shown they stay,
        // and a toast appears only if backError is not null.
        if (dataSource.isEmpty()) {
            adapter.setNoDataReason(BaseRecyclerViewAdapter.NO_DATA_REASON_ERROR);
        } else if (backError != null) {
            showMsg(backError.getMessage());
        }
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    public RecyclerView getRecyleview() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public String getStrings(int resId) {
        return context.getString(resId);
    }

    public void showMsg(String msg) {
        ToastView.show(context, msg);
    }

    public void showCommitDialog() {
        showCommitDialog(getStrings(R.string.submit_ing));
    }

    /**
     * Any earlier dialog is dismissed first, so only one is tracked.
     */
    public void showCommitDialog(String msg) {
        dismissCommitDialog();
        commitDialog = new CommitDialog(context, msg);
        commitDialog.show();
    }

    public void dismissCommitDialog() {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        commitDialog = null;
    }
}
