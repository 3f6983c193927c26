/*
 * Holds one push message: a long primaryId, a type label, a jumPage flag and a webURL, all
 * read-only through getters. The string constants list the Chinese type labels the app defines for
 * moderation notices, content promotions, account events and announcements.
 */
package com.synenex.youyu.entity;

public class PushMsgEntity {
    /**
     * Each value is a full Chinese phrase rather than a code, so matching a type against these
     * constants needs exact string equality on the whole text.
     */
    public static final String TYPE_POSTS_DISABLED = "帖子复审被禁用";//帖子不再审核
    public static final String TYPE_POST_REPORTING_DISABLED = "帖子举报被禁用";//帖子不再接收举报通知
    public static final String TYPE_POST_COMMENT_REPORTING_DISABLED = "帖子评论举报被禁用";//帖子评论不再接收举报通知
    public static final String TYPE_DYNAMIC_REPORTING_DISABLED = "用户动态举报被禁用";//动态不再接收举报通知
    public static final String TYPE_DYNAMIC_COMMENT_REPORTING_DISABLED = "动态评价举报被禁用";//动态评论不再接收举报通知
    public static final String TYPE_POST_FORWARD_REPORTING_DISABLED = "帖子转发举报被禁用";//转发不再接受举报通知
    public static final String TYPE_GAME_COMMENT_REPORTING_DISABLED = "游戏评价举报被禁用";//游戏评论不再接收举报通知
    public static final String TYPE_POST_FORWARD_COMMENT_REPORTING_DISABLED = "帖子转发评论举报被禁用";//转发评论不再接收举报通知
    public static final String TYPE_CIRCLE_DISABLED = "圈子停用通知";// 圈子不再可用
    public static final String TYPE_STICKY_POST = "帖子被选为精华";//帖子被选为精华
    public static final String TYPE_USER_AUTH_EDITOR = "用户认证为小编";//用户认证为小编
    public static final String TYPE_BIND_NEW_TEL_SUCCESS = "绑定新手机号成功通知";//绑定新手机号成功通知
    public static final String TYPE_GET_GIFT_SUCCESS = "福利领取成功通知";//福利领取成功
    public static final String TYPE_ACTIVITY_START_NOTIFY = "社区活动开始通知";//社区活动开始
    public static final String TYPE_ANNOUNCEMENT_NOTIFY = "公告通知";//公告通知
    public static final String TYPE_REAL_NAME_AUTH_SUCCEEDED = "实名认证成功通知";//实名认证成功

    /**
     * Being a primitive long, primaryId reads as 0 when unset, never null.
     */
    private long primaryId; // 主键Id
    private String type; // 消息类型
    private boolean jumPage; // 是否跳转页面
    private String webURL; // 跳转页面地址

    public String getType() {
        return type;
    }

    public boolean isJumPage() {
        return jumPage;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public String getWebURL() {
        return webURL;
    }
}
