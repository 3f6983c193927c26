/*
 * Bundles the content of a share: title, description, thumbnail and web address fixed at
 * construction, plus an image list and an untyped share object that callers may attach later.
 */
package com.synenex.youyu.entity;

import java.util.List;

/**
 * 分享内容
 */
public class ShareEntity {
    private String title;
    private String describe;
    private String thumb;
    private String webUrl;
    private String videoPath;
    /**
     * Stays null until setImageList is called, because the constructor does not create a list.
     */
    private List<String> imageList;
    /**
     * Untyped, so readers must cast it to whatever was passed to the setter.
     */
    private Object shareObj;

    public ShareEntity(String title, String describe, String thumb, String webUrl) {
        this.title = title;
        this.describe = describe;
        this.thumb = thumb;
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getThumb() {
        return thumb;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public Object getShareObj() {
        return shareObj;
    }

    public void setShareObj(Object shareObj) {
        this.shareObj = shareObj;
    }
}
