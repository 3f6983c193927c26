/*
 * Wraps one tag string, readable through getTag, with no setter in this class.
 */
package com.synenex.youyu.entity;

/**
 * 圈子标签
 */
public class Tag {
    private String tag;

    public String getTag() {
        return tag;
    }
}
