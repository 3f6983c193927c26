/*
 * One notice's title, content, send time, head image and is_look flag, all read through getters
 * only, plus a local expand flag that a list can toggle.
 */
package com.synenex.youyu.entity;

/**
 * 系统通知；expand只在本地用
 */
public class SystemNotice {
    private String message_title;
    private String message_content;
    private String send_time;
    private String system_head_img;
    private boolean is_look;
    private boolean expand;

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getSystem_head_img() {
        return system_head_img;
    }

    public boolean getIs_look() {
        return is_look;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
