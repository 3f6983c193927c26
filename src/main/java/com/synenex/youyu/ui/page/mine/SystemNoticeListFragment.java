/*
 * Lists system notices in pages through the BaseRecyclerViewFragment machinery: the base class
 * supplies pageIndex, pageSize, dataSource and adapter, and calls requestListDatas. Each page
 * result goes to onLoadSuccess or onLoadFail. After page 1 loads, a separate request marks system
 * messages as read. A tap on a notice flips its expanded flag and redraws only that row.
 */
package com.synenex.youyu.ui.page.mine;

import android.view.View;

import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.SystemNotice;
import com.synenex.youyu.ui.adapter.SystemNoticeListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心的 系统通知列表
 */
public class SystemNoticeListFragment extends BaseRecyclerViewFragment<SystemNotice> {

    public static SystemNoticeListFragment getInstance() {
        return new SystemNoticeListFragment();
    }

    @Override
    protected void initMustParam() {
    }

    /**
     * 标记系统通知已读；在第一页到了之后发，这次看到的未读点不受影响
     */
    private void messageLook() {
        Map<String, Object> map = new HashMap<>();
        // Type 3 selects system messages for the read mark.
        map.put("type", 3);
        RequestHelper.exePostJson("https://service.example/api/user/message/look", map, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void result) {
            }

            // Failures are ignored; the read mark matters less than the list, so the list is shown
            // either way.
            @Override
            public void backFailure(BackError error) {
            }
        });
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("size", pageSize);
        RequestHelper.exeHttpGetParams("https://service.example/api/user/message/system-list", map, new ResultCallback<PageListEntity<SystemNotice>, ResultEntity<PageListEntity<SystemNotice>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<SystemNotice> pageListEntity) {
                onLoadSuccess(pageListEntity.getList());
                // Only page 1 triggers the read mark, so loading more pages does not send it
                // again.
                if (pageIndex == 1) messageLook();
            }

            @Override
            public void backFailure(BackError error) {
                onLoadFail(error);
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return new SystemNoticeListAdapter(getActivity(), dataSource, this, this);
    }

    /**
     * 点整行或展开按钮都是展开/收起
     */
    @Override
    public void onItemClicked(View view, SystemNotice item, int position) {
        // The flag is stored on the item, so the state survives scrolling; notifyItemChanged
        // rebinds just this position.
        item.setExpand(!item.isExpand());
        adapter.notifyItemChanged(position);
    }
}
