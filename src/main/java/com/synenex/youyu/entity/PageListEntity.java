package com.synenex.youyu.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据：当前页的列表和总条数
 */
public class PageListEntity<T> {
    private List<T> list;
    /**
     * Count across all pages, not the size of this page's list; 0 when absent.
     */
    private int total;

    /**
     * Never null, so callers can loop over an empty page.
     */
    public List<T> getList() {
        // The empty list is new on each call and never stored, so anything added to it is lost.
        return list == null ? new ArrayList<T>() : list;
    }

    public int getTotal() {
        return total;
    }
}
