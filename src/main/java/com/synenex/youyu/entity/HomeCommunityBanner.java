/*
 * Wraps a list of Ad entries; getList returns null until setList is called.
 */
package com.synenex.youyu.entity;

import java.util.List;

public class HomeCommunityBanner {
    private List<Ad> list;

    public void setList(List<Ad> list) {
        this.list = list;
    }

    public List<Ad> getList() {
        return list;
    }
}
