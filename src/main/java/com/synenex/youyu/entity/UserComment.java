/*
 * Models one comment entry: who wrote it, when, a numeric type, and a nested Info that describes
 * the object commented on. getTypeSubjectName maps the type to a display label. Info turns its
 * pipe-separated image and tag strings into lists and can build a Dynamic from its dynamic fields.
 * Most fields have only getters; bottom is the only one with a setter.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的评论 / 评论我的：type 1游戏 2帖子 3动态 4转发帖子；bottom只在本地用（列表底部占位）
 */
public class UserComment {
    private long id;
    private int type;
    private long user_id;
    private String user_name;
    private String nick_name;
    private String user_head_img;
    private String create_time;
    private Info info;
    private boolean bottom;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Info getInfo() {
        return info;
    }

    public boolean isBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    /**
     * @param isRong 是否返回"昵称"
     */
    public String getObjectName(boolean isRong) {
        // Example: isRong true returns nick_name and false returns user_name; either one may be
        // null.
        return isRong ? nick_name : user_name;
    }

    public String getTypeSubjectName(Context context) {
        // Types 2 and 4 share the post label; 0, 5 or any other value falls through to the generic
        // content label.
        switch (type) {
            case 1:
                return context.getString(R.string.tab_game_list);
            case 2:
            case 4:
                return context.getString(R.string.tab_post_list);
            case 3:
                return context.getString(R.string.dynamic);
            default:
                return context.getString(R.string.content);
        }
    }

    /**
     * 被评论对象的信息，按type只有对应的字段有值
     */
    public static class Info {
        private String content;
        private String status;
        private int cover_user_info_id;
        private String cover_nick_name;
        private String cover_content;
        private int comment_number;
        private int recommend_number;

        private long dynamic_id;
        private String dynamic_content;
        private String dynamic_img;

        private long posts_id;
        private String posts_title;
        private String posts_cover_img;
        private String posts_user_name;

        private long game_id;
        private String game_name;
        private String game_head_img;
        private String game_tags;

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public int getCover_user_info_id() {
            return cover_user_info_id;
        }

        public String getCover_nick_name() {
            return cover_nick_name;
        }

        public String getCover_content() {
            return cover_content;
        }

        public int getComment_number() {
            return comment_number;
        }

        public int getRecommend_number() {
            return recommend_number;
        }

        public String getDynamic_content() {
            return dynamic_content;
        }

        /**
         * String.split drops trailing empty parts, so "a.jpg|b.jpg|" gives two entries, while
         * "|a.jpg" keeps a leading empty string. The Arrays.asList view it returns has a fixed
         * size, so callers cannot add or remove items.
         */
        public List<String> getDynamicImgs() {
            if (TextUtils.isEmpty(dynamic_img)) return new ArrayList<>();
            return Arrays.asList(dynamic_img.split("\\|"));
        }

        /**
         * Parses each image string as it is given; an empty dynamic_img yields an empty list.
         */
        public List<Uri> getDynamicImgUris() {
            List<Uri> uris = new ArrayList<>();
            for (String img : getDynamicImgs()) {
                uris.add(Uri.parse(img));
            }
            return uris;
        }

        /**
         * Returns a new Dynamic on each call with only the id, content, images, status and comment
         * count copied; its other fields keep their defaults.
         */
        public Dynamic getDynamic() {
            Dynamic dynamic = new Dynamic();
            dynamic.setDynamic_id(dynamic_id);
            dynamic.setDynamic_content(dynamic_content);
            dynamic.setDynamic_img(dynamic_img);
            dynamic.setStatus(status);
            dynamic.setComment_number(comment_number);
            return dynamic;
        }

        public long getPosts_id() {
            return posts_id;
        }

        public String getPosts_title() {
            return posts_title;
        }

        public String getPosts_cover_img() {
            return posts_cover_img;
        }

        public String getPosts_user_name() {
            return posts_user_name;
        }

        public long getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_head_img() {
            return game_head_img;
        }

        /**
         * 游戏标签以"|"分隔
         */
        public List<String> getTagList() {
            // Unlike getDynamicImgs, this returns a mutable ArrayList, which is empty when
            // game_tags is null or empty. Example: "RPG|Card" gives ["RPG", "Card"].
            List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(game_tags)) {
                tags.addAll(Arrays.asList(game_tags.split("\\|")));
            }
            return tags;
        }
    }
}
