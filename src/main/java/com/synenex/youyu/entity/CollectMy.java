/*
 * Holds one entry of a post list for display and for passing between Android components through
 * Parcel, combining post fields with two sets of user fields, the star_ ones and the plain ones.
 * The Parcel constructor and writeToParcel handle twenty-four fields in the same order, so a new
 * field must go at the same position in both. Apart from getters it splits user_tag into a tag
 * list, supplies a fixed set of label backgrounds and builds a Post from a subset of its fields.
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

/**
 * 我收藏的帖子列表
 */
@SuppressWarnings("all")
public class CollectMy implements Parcelable{
	
	/**
	 * createFromParcel goes through the protected Parcel constructor; newArray only allocates an
	 * array of the requested size filled with nulls.
	 */
	public static final Parcelable.Creator<CollectMy> CREATOR = new Parcelable.Creator<CollectMy>() {
        @Override
        public CollectMy createFromParcel(Parcel source) {
            return new CollectMy(source);
        }

        @Override
        public CollectMy[] newArray(int size) {
            return new CollectMy[size];
        }
    };
    
    /**
     * Reads in exactly writeToParcel's order; a mismatch would shift every later field, for
     * example reading an int where a long was written.
     */
    protected CollectMy(Parcel in) {
        this.star_user_id = in.readLong();
        this.star_nick_name = in.readString();
        this.star_user_head_img = in.readString();
        this.star_user_tag = in.readString();
        this.posts_id = in.readLong();
        this.posts_title = in.readString();
        this.synopsis = in.readString();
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
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted; longs, strings and ints are written in the same sequence the
        // Parcel constructor reads them back, including is_follow and collect_number.
        dest.writeLong(this.star_user_id);
        dest.writeString(this.star_nick_name);
        dest.writeString(this.star_user_head_img);
        dest.writeString(this.star_user_tag);
        dest.writeLong(this.posts_id);
        dest.writeString(this.posts_title);
        dest.writeString(this.synopsis);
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
    }
    
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    
    

	/**
	 * The no-arg constructor sets nothing, so counters start at 0 and strings at null until filled
	 * in.
	 */
	private long star_user_id;
	private String star_nick_name;
	private String star_user_head_img;
	private String star_user_tag;
	private long posts_id;
	private String posts_title;
	private String synopsis;
	private String posts_content;
	private String posts_cover_img;
	private String posts_tags;
	private int share_number;
	private int comment_number;
	private int star_number;
	private String create_time;
	private long user_id;
	private String nick_name;
	private String user_head_img;
	private String user_tag;
	private int is_follow;
	private int collect_number;
	private int forward_number;
	private String iplocation;
	private String status;
	private String signature;
	
	public CollectMy() {
	}

	public long getStar_user_id() {
		return star_user_id;
	}
	
	public String getStar_nick_name() {
		return star_nick_name;
	}
	
	public String getStar_user_head_img() {
		return star_user_head_img;
	}
	
	public String getStar_user_tag() {
		return star_user_tag;
	}
	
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
	
	//标签
	public List<String> getTagList(){
		// Tags come from user_tag split on "/", which split treats as a literal character; "a/b"
		// gives [a, b], and a null or empty user_tag gives an empty list.
		List<String> list = new ArrayList<>();
		if(!TextUtils.isEmpty(this.user_tag)){
			list.addAll(Arrays.asList(this.user_tag.split("/")));
		}
		return list;
	}
	
	public static List<Drawable> getLabelDrawables(Context context) {
		// Four backgrounds in a fixed order, loaded anew from the context's resources on each
		// call.
		List<Drawable> drawables = new ArrayList<>();
		drawables.add((context.getResources().getDrawable(R.drawable.shape_ffc34b_r3)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_fa6a68_r3)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_d3016f_r3)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_02d3ca_r3)));
		return drawables;
	}
	
	//获取帖子
	public Post getPost(){
		// Only the post id, title, content, author id, author head image and nick name are copied
		// into a new Post; synopsis, cover image, tags, counters and the star_ fields are not
		// carried over.
		Post post = new Post();
		post.setPosts_id(this.posts_id);
		post.setPosts_title(this.posts_title);
		post.setPosts_content(this.posts_content);
		post.setUser_id(this.user_id);
		post.setUser_head_img(this.user_head_img);
		post.setNick_name(this.nick_name);
		return post;
	}
	
}
