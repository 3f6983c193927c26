/*
 * Stores one search keyword with a nullable Long id and a long time value, built with the full
 * constructor or with the empty one plus setters.
 */
package com.synenex.youyu.entity;

/**
 * 搜索历史关键字
 */
public class SearchKeyWord {
    private Long id;
    private String keyword;
    private long time;

    public SearchKeyWord(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    /**
     * Leaves id and keyword null and time at zero until the setters run.
     */
    public SearchKeyWord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
