/*
 * Models one received praise notice: the sender's name, nick name, avatar and slash-separated
 * tags, the time, a type code (constants 1 to 5 below) and an Info payload carrying the fields of
 * the praised post, dynamic, game or comment. getTypeSubjectName turns the type code into a label
 * from string resources, and getObjectName picks between nick name and user name. The list helpers
 * split the tag and image strings into lists and return an empty list when the string is null or
 * empty.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.text.TextUtils;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserPraise {
    /**
     * user_tag holds '/'-separated tags read by getUserTagList; user_name and nick_name are the
     * two names that getObjectName chooses between.
     */
    private String user_name,create_time,name,user_head_img,user_tag;
    private String nick_name;
    private long id,user_id;
    private int type;
    private Info info;

    public int getType() {
        return type;
    }

    /**
     * Maps the type code to a string resource: 3 gives tab_game_list, 1 and 2 give tab_post_list,
     * 4 and 5 give dynamic, and any other value, including an unset 0, falls back to content.
     */
    public String getTypeSubjectName(Context context){
        switch (type){
            case TYPE_GAME_COMMENT_PRAISE:
                return context.getString(R.string.tab_game_list);
            case TYPE_POST_PRAISE:
            case TYPE_POST_COMMENT_PRAISE:
                return context.getString(R.string.tab_post_list);
            case TYPE_DYNAMIC_PRAISE:
            case TYPE_DYNAMIC_COMMENT_PRAISE:
                return context.getString(R.string.dynamic);
            default:
                return context.getString(R.string.content);
        }
    }

    public long getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public Info getInfo() {
        return info;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getUser_tag() {
        return user_tag;
    }

    public List<String> getUserTagList(){
        // Splits user_tag on '/': "a/b" gives [a, b], and "a/b/" also gives [a, b] because split
        // drops trailing empty strings, while "/a" gives ["", a]. Null or empty input gives an
        // empty list. The result is always a new ArrayList, so callers may modify it.
        List<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(user_tag)){
            tagList.addAll(Arrays.asList(user_tag.split("/")));
        }
        return tagList;
    }

    // 点赞 TYPE
    // 帖子点赞
    public static final int TYPE_POST_PRAISE = 1;
    // 帖子评论点赞
    public static final int TYPE_POST_COMMENT_PRAISE = 2;
    // 游戏评论点赞
    public static final int TYPE_GAME_COMMENT_PRAISE = 3;
    // 动态点赞
    public static final int TYPE_DYNAMIC_PRAISE = 4;
    // 动态评论点赞
    public static final int TYPE_DYNAMIC_COMMENT_PRAISE = 5;

    /**
     * Holds the fields of every praised subject side by side (dynamic, reply, post, game). It has
     * getters only, and nothing here checks which fields carry values for a given type.
     */
    public static class Info{

        // 动态 id
        private long dynamic_id;
        // 动态内容
        private String dynamic_content;
        // 动态图片
        private String dynamic_img;
        // 发布者名称
        private String dynamic_user_name;

        // 用户 id
        private long user_id;
        // 用户用户名
        private String user_name;
        // 是否展现
        private int show_detail;
        // 被评论内容
        private String content;
        // 回复用户信息 id
        private long cover_user_info_id;
        // 回复用户信息昵称
        private String cover_nick_name;
        // 回复用户信息内容
        private String cover_content;

        // 帖子 id
        private long posts_id;
        // 帖子状态
        private String status;
        // 帖子标题
        private String posts_title;
        // 发帖人 id
        private long posts_user_id;
        // 发帖人用户名
        private String posts_user_name;
        // 帖子封面图
        private String posts_cover_img;


        // 游戏 id
        private long game_id;
        // 游戏名称
        private String game_name;
        // 游戏头图
        private String game_head_img;
        // 游戏标签
        private String game_tags;
        // 推荐数量
        private int recommend_number;



        // 评论数量
        private int comment_number;

        public int getShow_detail() {
            return show_detail;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }

        public long getCover_user_info_id() {
            return cover_user_info_id;
        }

        public String getCover_nick_name() {
            return cover_nick_name;
        }

        public String getCover_content() {
            return cover_content;
        }

        public long getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_tags() {
            return game_tags;
        }

        public String getGame_head_img() {
            return game_head_img;
        }

        public int getComment_number() {
            return comment_number;
        }

        public int getRecommend_number() {
            return recommend_number;
        }

        public long getDynamic_id() {
            return dynamic_id;
        }

        public String getDynamic_content() {
            return dynamic_content;
        }

        public String getDynamic_img() {
            return dynamic_img;
        }

        public String getDynamic_user_name() {
            return dynamic_user_name;
        }

        public long getPosts_id() {
            return posts_id;
        }

        public String getStatus() {
            return status;
        }

        public String getPosts_title() {
            return posts_title;
        }

        public long getPosts_user_id() {
            return posts_user_id;
        }

        public String getPosts_user_name() {
            return posts_user_name;
        }

        public String getPosts_cover_img() {
            return posts_cover_img;
        }

        public List<String> getDynamicImgs(){
            // Splits dynamic_img on the '|' character, which is escaped because a bare | is regex
            // alternation and would split between every character. Non-empty input returns a
            // fixed-size list backed by the split array, so add or remove throws
            // UnsupportedOperationException; null or empty input returns a modifiable ArrayList
            // instead.
            if (TextUtils.isEmpty(dynamic_img)){
                return new ArrayList<>();
            }
            return Arrays.asList(dynamic_img.split("\\|"));
        }

        public List<String> getGameTagList(){
            // Same '|' split as getDynamicImgs, but the parts are always copied into a new
            // ArrayList, so the result can be modified; "rpg|card" gives [rpg, card].
            List<String> tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(game_tags)){
                tagList.addAll(Arrays.asList(game_tags.split("\\|")));
            }
            return tagList;
        }
    }

    /**
     * 返回该"点赞"绑定对象名称
     * @param isRong 是否返回"昵称"
     * @return 对象名称
     */
    public String getObjectName(boolean isRong){
        // true returns nick_name and false returns user_name; neither is checked, so the result
        // may be null.
        return isRong ? nick_name : user_name;
    }
}
