/*
 * Models one entry of a user activity feed: who posted it (id, name, avatar, follow flag), when it
 * was posted, a numeric type, and an Info payload. Info holds one flat set of fields that covers
 * dynamics, posts, forwarded posts and games at once. Each of its four view getters creates one
 * cached view object on first use and refills it from those flat fields on every call, so callers
 * take the view that matches the type. PostForward is one of these views and can be sent through
 * an Android Parcel, which reads and writes its fields in one fixed order.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDynamic {
    private long id;
    private int type;
    private String name;
    private String create_time;
    /**
     * Payload whose meaning depends on type; it is read through the view getters of Info.
     */
    private Info info;
    private long user_id;
    private String user_name;
    private String user_head_img;
    /**
     * Follow state as an int flag; this is the only field of the outer class with a public setter,
     * so it is the only one that can change after the object is filled.
     */
    private int is_follow;

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getType() {
        return type;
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

    public String getUser_name() {
        return user_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }


    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Named type code with the value 4, for comparison with getType(); no other type codes are
     * declared in this class.
     */
    public static final int TYPE_GAME = 4;

    /**
     * Flat payload shared by all feed types: one instance holds the fields of a dynamic, a post, a
     * forwarded post and a game, and the comment and star counters feed several of the views built
     * from it.
     */
    public static class Info{

        // 动态 id
        private long dynamic_id;
        // 动态内容
        private String dynamic_content;
        // 动态图片
        private String dynamic_img;
        // 可见范围
        private String look_scope;
        // 评论数量
        private int comment_number;
        // 点赞数量
        private int star_number;
        // IP所在属地
        private String iplocation;
        // 动态的内容
        private String content;
        // 状态
        private String status;
        // 转发次数
        private int forward_number;
        // 分享次数
        private int share_number;
        // 推荐次数
        private int recommend_number;
        // 客户名称
        private String clientName;
        // 发布者名称
        private String user_name;
        // 商号名称
        private String merchantName;

        /**
         * Cached views, created by the matching getter below on its first call and reused
         * afterwards. They have package access, so code in this package that reads them directly
         * may see null or the values from the last getter call.
         */
        Game game;
        Dynamic dynamic;
        PostForward postForward;
        Post post;

        // 是否推荐
        private int is_recommend;
        /**
         * The post fields below are read by getPost and getPostForward; the game fields further
         * down are read only by getGame.
         */
        private long posts_id;
        private String posts_title;
        private String posts_content;
        private String synopsis;
        private String posts_cover_img;
        private long game_id;
        private String game_name;
        private String game_head_img;
        private String game_tags;
        private String game_description;

        public int getComment_number() {
            return comment_number;
        }

        public int getStar_number() {
            return star_number;
        }

        /**
         * Returns the cached Post and creates it on the first call. Its setters are called again
         * with the current eleven post, counter, location and status values each time, and the
         * same instance comes back on every call.
         */
        public Post getPost() {
            if (post == null)
                post = new Post();
            post.setPosts_id(posts_id);
            post.setPosts_title(posts_title);
            post.setPosts_content(posts_content);
            post.setPosts_cover_img(posts_cover_img);
            post.setForward_number(forward_number);
            post.setComment_number(comment_number);
            post.setShare_number(share_number);
            post.setStar_number(star_number);
            post.setIplocation(iplocation);
            post.setStatus(status);
            post.setSynopsis(synopsis);
            return post;
        }


        /**
         * Same caching pattern as getPost, but it passes content and user_name instead of the post
         * body and synopsis. Only nine values are set here; posts_forward_id, create_time,
         * user_head_img, nick_name, forward_user_id and is_star are never set by Info, so on a
         * fresh instance they stay 0 or null.
         */
        public PostForward getPostForward(){
            if (postForward == null)
                postForward = new PostForward();
            postForward.setComment_number(comment_number);
            postForward.setStar_number(star_number);
            postForward.setContent(content);
            postForward.setIplocation(iplocation);
            postForward.setPosts_id(posts_id);
            postForward.setPosts_cover_img(posts_cover_img);
            postForward.setPosts_title(posts_title);
            postForward.setUser_name(user_name);
            postForward.setStatus(status);
            return postForward;
        }


        /**
         * Builds the dynamic view from the dynamic_* fields, look_scope, the comment and star
         * counters, location and status; the share, forward and recommend counts are not passed.
         */
        public Dynamic getDynamic() {
            if (dynamic== null)
                dynamic = new Dynamic();
            dynamic.setDynamic_id(dynamic_id);
            dynamic.setDynamic_content(dynamic_content);
            dynamic.setDynamic_img(dynamic_img);
            dynamic.setLook_scope(look_scope);
            dynamic.setComment_number(comment_number);
            dynamic.setStar_number(star_number);
            dynamic.setIplocation(iplocation);
            dynamic.setStatus(status);
            return dynamic;
        }

        /**
         * Builds the game view. Unlike the other views it takes recommend_number, is_recommend,
         * clientName and merchantName, and it receives comment_number but not star_number.
         */
        public Game getGame() {
            if (game == null)
                game = new Game();
            game.setGame_id(game_id);
            game.setGame_name(game_name);
            game.setGame_head_img(game_head_img);
            game.setComment_number(comment_number);
            game.setRecommend_number(recommend_number);
            game.setGame_tags(game_tags);
            game.setGame_description(game_description);
            game.setClientName(clientName);
            game.setMerchantName(merchantName);
            game.setIs_recommend(is_recommend);
            return game;
        }
    }

    /**
     * 动态转发帖子
     */
    public static class PostForward implements Parcelable {
        /**
         * Fields are declared in a different order than they are parceled; the order that counts
         * is the one in writeToParcel and the Parcel constructor.
         */
        private long posts_forward_id;
        private String user_head_img;
        private String create_time;
        private int is_star;
        private String nick_name;
        private long forward_user_id;
        private int comment_number;
        private int star_number;
        private String content;
        private long posts_id;
        private String posts_title;
        private String user_name;
        private String posts_cover_img;
        private String iplocation;
        private String status;

        /**
         * No-argument constructor used by Info.getPostForward; every field stays 0 or null until a
         * setter runs.
         */
        public PostForward() {

        }

        /**
         * Rebuilds an instance from a Parcel. The reads must match writeToParcel field by field
         * and type by type (long, string, string, string, long, int, int, int, and so on) because
         * a Parcel carries no field names. Swapping create_time and user_head_img here would
         * silently exchange the two strings, and a long read where an int was written would shift
         * every later value.
         */
        protected PostForward(Parcel in) {
            posts_forward_id = in.readLong();
            create_time = in.readString();
            user_head_img = in.readString();
            nick_name = in.readString();
            forward_user_id = in.readLong();
            comment_number = in.readInt();
            star_number = in.readInt();
            is_star = in.readInt();
            content = in.readString();
            posts_id = in.readLong();
            posts_title = in.readString();
            user_name = in.readString();
            posts_cover_img = in.readString();
            iplocation= in.readString();
            status = in.readString();
        }

        /**
         * Factory that Android's Parcelable mechanism looks up under the name CREATOR to rebuild
         * single instances and arrays; without it this class cannot be unparceled.
         */
        public static final Creator<PostForward> CREATOR = new Creator<PostForward>() {
            @Override
            public PostForward createFromParcel(Parcel in) {
                return new PostForward(in);
            }

            @Override
            public PostForward[] newArray(int size) {
                return new PostForward[size];
            }
        };

        public long getPosts_forward_id() {
            return posts_forward_id;
        }

        public void setPosts_forward_id(long posts_forward_id) {
            this.posts_forward_id = posts_forward_id;
        }

        public String getUser_head_img() {
            return user_head_img;
        }

        public void setUser_head_img(String user_head_img) {
            this.user_head_img = user_head_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_star() {
            return is_star;
        }

        public void setIs_star(int is_star) {
            this.is_star = is_star;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public long getForward_user_id() {
            return forward_user_id;
        }

        public void setForward_user_id(long forward_user_id) {
            this.forward_user_id = forward_user_id;
        }

        public int getComment_number() {
            return comment_number;
        }

        public void setComment_number(int comment_number) {
            this.comment_number = comment_number;
        }

        public int getStar_number() {
            return star_number;
        }

        public void setStar_number(int star_number) {
            this.star_number = star_number;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getPosts_id() {
            return posts_id;
        }

        public void setPosts_id(long posts_id) {
            this.posts_id = posts_id;
        }

        public String getPosts_title() {
            return posts_title;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setPosts_title(String posts_title) {
            this.posts_title = posts_title;
        }

        public String getPosts_cover_img() {
            return posts_cover_img;
        }

        public void setPosts_cover_img(String posts_cover_img) {
            this.posts_cover_img = posts_cover_img;
        }

        public String getIplocation() {
            return iplocation;
        }

        public void setIplocation(String iplocation) {
            this.iplocation = iplocation;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 15 fields in the same fixed order that the Parcel constructor reads them. A
            // new field must be written and read at the same position in both places, or its value
            // is lost across the Parcel.
            dest.writeLong(posts_forward_id);
            dest.writeString(create_time);
            dest.writeString(user_head_img);
            dest.writeString(nick_name);
            dest.writeLong(forward_user_id);
            dest.writeInt(comment_number);
            dest.writeInt(star_number);
            dest.writeInt(is_star);
            dest.writeString(content);
            dest.writeLong(posts_id);
            dest.writeString(posts_title);
            dest.writeString(user_name);
            dest.writeString(posts_cover_img);
            dest.writeString(iplocation);
            dest.writeString(status);
        }
    }

}
