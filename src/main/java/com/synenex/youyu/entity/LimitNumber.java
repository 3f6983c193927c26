/*
 * Stores one operation limit, the entity that LimitNumberDao persists: an id, the operation type
 * text, whether a limit applies and the allowed count. LimitNumberDao.readEntity builds instances
 * with the four-argument constructor, whose arguments follow column order. The no-argument
 * constructor and setters serve the path that refills an existing instance.
 */
package com.synenex.youyu.entity;

public class LimitNumber {
    public static final String TYPE_PUBLISH_CIRCLE_COUNT = "可以发布到圈子的数量";
    public static final String TYPE_PUBLISH_COMMUNITY_COUNT = "可以发布到社区的数量";
    public static final String TYPE_CREATE_CIRCLE_COUNT = "用户创建圈子数量";
    public static final String TYPE_CREATE_LINK_COMMUNITY_COUNT = "圈子关联社区数量";

    /**
     * A boxed Long so it can be null before insertion; LimitNumberDao then lets the database
     * generate the key and writes the row id back here.
     */
    private Long id;

    private String operate_type;//操作类型
    private boolean is_limit;
    private int frequency;//可操作次数
    public LimitNumber(Long id, String operate_type, boolean is_limit,
            int frequency) {
        this.id = id;
        this.operate_type = operate_type;
        this.is_limit = is_limit;
        this.frequency = frequency;
    }
    public LimitNumber() {
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getOperate_type() {
        return operate_type;
    }
    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }
    public boolean getIs_limit() {
        return is_limit;
    }
    public void setIs_limit(boolean is_limit) {
        this.is_limit = is_limit;
    }
    public int getFrequency() {
        return frequency;
    }
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
