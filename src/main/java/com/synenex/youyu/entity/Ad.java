/*
 * Holds one ad as stored in the AD table through AdDao, with both a local row key and the server's
 * adId. adLocation separates the two display places, and showCount is a local tally that AdHelper
 * uses to rotate ads and carries across refreshes. forward_type holds one of the string codes
 * declared below.
 */
package com.synenex.youyu.entity;

public class Ad {

    /**
     * Values for adLocation; AdHelper queries and replaces ads one location at a time.
     */
    public static final int LOCATION_SPLASH = 1;
    public static final int LOCATION_HOME_BANNER = 2;
    /**
     * Codes for forward_type, declared as Strings to match that field's type.
     */
    public static final String FORWARD_TYPE_COMMUNITY = "1";
    public static final String FORWARD_TYPE_GAME = "2";
    public static final String FORWARD_TYPE_ACTIVITY = "3";

    /**
     * Local autoincrement key, which AdDao fills in after insert. AdHelper matches ads by adId
     * instead, because this key is assigned by the local insert.
     */
    private Long id;
    /**
     * 远表主键
     */
    private Long adId;
    private String banner_name;
    /**
     * This field is primitive, so it maps to a NOT NULL column and reads as 0 when never set.
     */
    private int click_count;
    private String forward_type;
    /**
     * Dates stay as raw strings; nothing here parses or checks them.
     */
    private String start_date;
    private String end_date;
    private int sort;
    private String type;
    private String url;
    /**
     * 社区信息ID
     */
    private Long community_info_id;
    /**
     * 游戏信息ID
     */
    private Long game_info_id;
    /**
     * 活动信息ID
     */
    private Long activity_info_id;

    /**
     * 1：闪屏广告    2：首页轮播
     */
    private int adLocation;

    /**
     * 广告展示次数  ( 安排展示次数最少的广告 )
     */
    private int showCount;


    /**
     * Argument order is the AD column order. AdDao.readEntity passes cursor columns 0 to 14 by
     * position, so a new field must be added in the same place in both.
     */
    public Ad(Long id, Long adId, String banner_name, int click_count,
            String forward_type, String start_date, String end_date, int sort,
            String type, String url, Long community_info_id, Long game_info_id,
            Long activity_info_id, int adLocation, int showCount) {
        this.id = id;
        this.adId = adId;
        this.banner_name = banner_name;
        this.click_count = click_count;
        this.forward_type = forward_type;
        this.start_date = start_date;
        this.end_date = end_date;
        this.sort = sort;
        this.type = type;
        this.url = url;
        this.community_info_id = community_info_id;
        this.game_info_id = game_info_id;
        this.activity_info_id = activity_info_id;
        this.adLocation = adLocation;
        this.showCount = showCount;
    }

    /**
     * Used when an ad is built field by field through the setters.
     */
    public Ad() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public String getForward_type() {
        return forward_type;
    }

    public void setForward_type(String forward_type) {
        this.forward_type = forward_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCommunity_info_id() {
        return community_info_id;
    }

    public void setCommunity_info_id(Long community_info_id) {
        this.community_info_id = community_info_id;
    }

    public Long getGame_info_id() {
        return game_info_id;
    }

    public void setGame_info_id(Long game_info_id) {
        this.game_info_id = game_info_id;
    }

    public int getAdLocation() {
        return adLocation;
    }

    public void setAdLocation(int adLocation) {
        this.adLocation = adLocation;
    }

    public int getShowCount() {
        return showCount;
    }

    /**
     * AdHelper sets this on incoming ads so they keep the count already stored for the same adId.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public Long getActivity_info_id() {
        return activity_info_id;
    }

    public void setActivity_info_id(Long activity_info_id) {
        this.activity_info_id = activity_info_id;
    }
}
