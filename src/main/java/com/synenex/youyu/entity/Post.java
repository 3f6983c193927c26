/*
 * Holds one post together with its author's profile, the current user's follow, collect and star
 * flags, and counters that setters can change in place. Three helpers split tag strings into new
 * lists: identity_authentications and posts_tags on '|', user_tag on '/'. The object moves between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same 25
 * fields in one fixed sequence, and CREATOR rebuilds the object from that sequence.
 * getLabelDrawables is static and reads no post state.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Post implements Parcelable {
    private long posts_id; // 帖子id
    private String posts_title; // 帖子标题
    private String synopsis; // 简介
    private String posts_content; // 内容
    private String posts_cover_img; // 封面图片
    private String posts_tags; // 帖子分类
    private int share_number; // 分享数
    private int comment_number; // 评论数
    private int star_number; // 点赞数
    private String create_time; // 创建时间
    private String top;// 置顶时间
    private long user_id; // 用户id
    private String nick_name; // 昵称
    private String user_head_img; // 用户头像
    private String user_tag; // 用户标签
    private int is_follow; // 用户是否有关注
    private int is_collect; // 用户是否有收藏
    private int is_star; // 用户是否有点赞
    private int collect_number; // 收藏数
    private int forward_number; // 转发数
    private String iplocation; // ip位置
    private String status; // 用户是否在线
    private String signature; // 签名
    private String share_url; // 分享访问的链接
    private String identity_authentications; //认证标签

    public long getPosts_id() {
        return posts_id;
    }

    public String getPosts_title() {
        return posts_title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getPosts_content() {
        return posts_content;
    }

    public String getPosts_cover_img() {
        return posts_cover_img;
    }

    public String getPosts_tags() {
        return posts_tags;
    }

    public int getShare_number() {
        return share_number;
    }

    public int getComment_number() {
        return comment_number;
    }

    public int getStar_number() {
        return star_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTop() {
        return top;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getUser_tag() {
        return user_tag;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getCollect_number() {
        return collect_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public void setStar_number(int star_number) {
        this.star_number = star_number;
    }

    public void setCollect_number(int collect_number) {
        this.collect_number = collect_number;
    }

    public void setForward_number(int forward_number) {
        this.forward_number = forward_number;
    }

    public int getForward_number() {
        return forward_number;
    }

    public String getIplocation() {
        return iplocation;
    }

    public String getStatus() {
        return status;
    }

    public String getSignature() {
        return signature;
    }

    public void setPosts_id(long posts_id) {
        this.posts_id = posts_id;
    }

    public void setPosts_title(String posts_title) {
        this.posts_title = posts_title;
    }

    public void setPosts_content(String posts_content) {
        this.posts_content = posts_content;
    }

    public void setPosts_cover_img(String posts_cover_img) {
        this.posts_cover_img = posts_cover_img;
    }

    public void setPosts_tags(String posts_tags) {
        this.posts_tags = posts_tags;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public void setUser_tag(String user_tag) {
        this.user_tag = user_tag;
    }

    public void setIplocation(String iplocation) {
        this.iplocation = iplocation;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Null and empty both come back as "", so this getter never returns null even though the field
     * itself may be null.
     */
    public String getShare_url() {
        return TextUtils.isEmpty(share_url) ? "" : share_url;
    }

    public String getIdentity_authentications() {
        return identity_authentications;
    }

    public void setIdentity_authentications(String identity_authentications) {
        this.identity_authentications = identity_authentications;
    }

    /**
     * Builds a new list on each call, so a caller can change it without affecting the field. Null
     * or empty gives an empty list. The split takes a regex, which is why the pipe is escaped. For
     * example, "A|B" gives [A, B], "A||B" gives [A, "", B], and trailing empty pieces are dropped,
     * so "A|" gives [A].
     */
    public List<String> getAuthTagList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(identity_authentications)) {
            list.addAll(Arrays.asList(identity_authentications.split("\\|")));
        }
        return list;
    }

    public List<String> getTagList() {
        List<String> list = new ArrayList<>();
        // The slash is not special in a regex, so no escaping is needed: "x/y" gives [x, y]. Null
        // or empty gives an empty list, and each call returns a new list.
        if (!TextUtils.isEmpty(user_tag)) {
            list.addAll(Arrays.asList(user_tag.split("/")));
        }
        return list;
    }

    public List<String> getPostTagList() {
        List<String> list = new ArrayList<>();
        // Same rules as getAuthTagList, applied to posts_tags: "a|b|" gives [a, b].
        if (!TextUtils.isEmpty(posts_tags)) {
            list.addAll(Arrays.asList(posts_tags.split("\\|")));
        }
        return list;
    }

    /**
     * Resolves four drawables through the given context's resources on each call and returns them
     * in this fixed order in a new list. The context must be non-null.
     */
    public static List<Drawable> getLabelDrawables(Context context) {
        List<Drawable> list = new ArrayList<>();
        list.add(context.getResources().getDrawable(R.drawable.shape_ffc34b_r3));
        list.add(context.getResources().getDrawable(R.drawable.shape_fa6a68_r3));
        list.add(context.getResources().getDrawable(R.drawable.shape_d3016f_r3));
        list.add(context.getResources().getDrawable(R.drawable.shape_02d3ca_r3));
        return list;
    }

    /**
     * Leaves every string null and every number 0, which means all three user flags read as 0.
     */
    public Post() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, not by name. This write order therefore defines the
        // format: top follows synopsis, and is_collect and is_star come after signature, unlike
        // the declaration order. Post(Parcel) must read in exactly this sequence. Reordering,
        // adding or removing a line on only one side shifts every later value into the wrong
        // field.
        dest.writeLong(this.posts_id);
        dest.writeString(this.posts_title);
        dest.writeString(this.synopsis);
        dest.writeString(this.top);
        dest.writeString(this.posts_content);
        dest.writeString(this.posts_cover_img);
        dest.writeString(this.posts_tags);
        dest.writeInt(this.share_number);
        dest.writeInt(this.comment_number);
        dest.writeInt(this.star_number);
        dest.writeString(this.create_time);
        dest.writeLong(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.user_head_img);
        dest.writeString(this.user_tag);
        dest.writeInt(this.is_follow);
        dest.writeInt(this.collect_number);
        dest.writeInt(this.forward_number);
        dest.writeString(this.iplocation);
        dest.writeString(this.status);
        dest.writeString(this.signature);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.is_star);
        // share_url is written as stored, possibly null; only getShare_url maps null to "".
        dest.writeString(this.share_url);
        dest.writeString(this.identity_authentications);
    }

    /**
     * Mirrors writeToParcel one line for one line. For example, the third readString is top, not
     * posts_content, because top was written third among the strings.
     */
    protected Post(Parcel in) {
        this.posts_id = in.readLong();
        this.posts_title = in.readString();
        this.synopsis = in.readString();
        this.top = in.readString();
        this.posts_content = in.readString();
        this.posts_cover_img = in.readString();
        this.posts_tags = in.readString();
        this.share_number = in.readInt();
        this.comment_number = in.readInt();
        this.star_number = in.readInt();
        this.create_time = in.readString();
        this.user_id = in.readLong();
        this.nick_name = in.readString();
        this.user_head_img = in.readString();
        this.user_tag = in.readString();
        this.is_follow = in.readInt();
        this.collect_number = in.readInt();
        this.forward_number = in.readInt();
        this.iplocation = in.readString();
        this.status = in.readString();
        this.signature = in.readString();
        this.is_collect = in.readInt();
        this.is_star = in.readInt();
        this.share_url = in.readString();
        this.identity_authentications = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a Post, so the name and the
     * public static modifiers must stay.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            // The array comes back filled with nulls; the framework fills its slots.
            return new Post[size];
        }
    };
}
