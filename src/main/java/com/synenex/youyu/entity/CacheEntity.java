/*
 * Plain holder that pairs a tag with a JSON string under a nullable Long id, with a full
 * constructor and an empty one for filling through setters.
 */
package com.synenex.youyu.entity;

/**
 * 缓存数据，按tag保存一段json
 */
public class CacheEntity {
    /**
     * Boxed Long, so it can be null where no id has been assigned yet.
     */
    private Long id;
    private String tag;
    private String jsonString;

    public CacheEntity(Long id, String tag, String jsonString) {
        this.id = id;
        this.tag = tag;
        this.jsonString = jsonString;
    }

    public CacheEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
