/*
 * Holds one circle's data for display and for passing between Android components through Parcel.
 * The Parcel constructor and writeToParcel handle nineteen fields in one shared order that differs
 * from the declaration order, so a new field must go at the same position in both. Besides plain
 * accessors it derives display values: a shortened name and description, a tag list split from
 * circle_tags, a join icon chosen from is_join, and a fixed set of label backgrounds.
 * setCircleData copies the editable fields of another instance onto this one.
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
 * 圈子
 */
@SuppressWarnings("all")
public class Circle implements Parcelable {

	/**
	 * Five distinct int codes, 1 to 5, one per page kind as named.
	 */
	public static final int SELECT_CIRCLE_PAGE = 1;
	
	public static final int SEARCH_CIRCLE_PAGE = 2;
	
	public static final int JOINED_CIRCLE_PAGE = 3;
	
	public static final int RELATED_CIRCLE_PAGE = 4;
	
	public static final int OTHER_JOINED_CIRCLE_PAGE = 5;
	
	public static final String ACTION_CIRCLE_MANAGER = "action_circle_manager";
	
	/**
	 * createFromParcel rebuilds through the protected Parcel constructor; newArray only allocates
	 * an array of the requested size filled with nulls.
	 */
	public static final Parcelable.Creator<Circle> CREATOR = new Parcelable.Creator<Circle>() {
		@Override
		public Circle createFromParcel(Parcel source) {
			return new Circle(source);
		}

		@Override
		public Circle[] newArray(int size) {
			return new Circle[size];
		}
	};

	private String rongyun_chat_group_id;
	private long circle_id;
	private String circle_code;
	private String circle_head_img;
	private String circle_cover_img;
	private String circle_name;
	private String circle_description;
	private String circle_tags;
	private int follow_number;
	private int is_join;//“1”为已加入，“0”为未加入
	private int posts_number;
	private boolean is_join_test;
	private boolean is_open;
	private int join_least_number;
	private int join_test_number;

	private long user_id;
	private String nick_name;
	
	//动作
	private String action;
	
	//选中状态
	private boolean checked;
	
	public Circle() {
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them: circle_id comes before
	 * rongyun_chat_group_id although they are declared the other way round, and swapping either
	 * side would shift every later value.
	 */
	protected Circle(Parcel in) {
		this.circle_id = in.readLong();
		this.circle_code = in.readString();
		this.rongyun_chat_group_id = in.readString();
		this.circle_head_img = in.readString();
		this.circle_cover_img = in.readString();
		this.circle_name = in.readString();
		this.circle_description = in.readString();
		this.circle_tags = in.readString();
		this.follow_number = in.readInt();
		this.is_join = in.readInt();
		this.posts_number = in.readInt();
		// Booleans travel as single bytes, so any nonzero byte reads back as true.
		this.is_join_test = in.readByte() != 0;
		this.is_open = in.readByte() != 0;
		this.join_least_number = in.readInt();
		this.join_test_number = in.readInt();
		this.user_id = in.readLong();
		this.nick_name = in.readString();
		this.action = in.readString();
		this.checked = in.readByte() != 0;
	}

	
	
	/**
	 * flags is not consulted; every field is written, action and checked included.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.circle_id);
		dest.writeString(this.circle_code);
		dest.writeString(this.rongyun_chat_group_id);
		dest.writeString(this.circle_head_img);
		dest.writeString(this.circle_cover_img);
		dest.writeString(this.circle_name);
		dest.writeString(this.circle_description);
		dest.writeString(this.circle_tags);
		dest.writeInt(this.follow_number);
		dest.writeInt(this.is_join);
		dest.writeInt(this.posts_number);
		dest.writeByte(this.is_join_test ? (byte) 1 : (byte) 0);
		dest.writeByte(this.is_open ? (byte) 1 : (byte) 0);
		dest.writeInt(this.join_least_number);
		dest.writeInt(this.join_test_number);
		dest.writeLong(this.user_id);
		dest.writeString(this.nick_name);
		dest.writeString(this.action);
		dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}
	
	
	public String getRongyun_chat_group_id() {
		return rongyun_chat_group_id;
	}

	public void setRongyun_chat_group_id(String rongyun_chat_group_id) {
		this.rongyun_chat_group_id = rongyun_chat_group_id;
	}

	public long getUser_id() {
		return user_id;
	}

	public long getCircle_id() {
		return circle_id;
	}

	public String getCircle_code() {
		return circle_code;
	}

	public String getCircle_head_img() {
		return circle_head_img;
	}

	public String getCircle_cover_img() {
		return circle_cover_img;
	}

	public String getCircle_name() {
		return circle_name;
	}
	//获取8字符以内的圈子名，超过7个字符后加省略号
	public String getShortCircleName() {
		// Names shorter than 8 characters, and null or empty ones, come back unchanged; longer
		// names keep their first 7 characters plus "...", so a 9-character name becomes 10
		// characters in all.
		if (TextUtils.isEmpty(circle_name) || circle_name.length() < 8)
			return circle_name;
		return circle_name.substring(0,7)+"...";
	}

	public String getCircle_description() {
		return circle_description;
	}
	//获取16字符以内的圈子简介，超过15个字符后加省略号
	public String getShortDesc() {
		// Same rule with a limit of 16: a 20-character description becomes its first 15 characters
		// followed by "...", while 15 characters or fewer pass through unchanged.
		if (TextUtils.isEmpty(circle_description) || circle_description.length() < 16)
			return circle_description;
		return circle_description.substring(0, 15)+"...";
	}

	public String getCircle_tags() {
		return circle_tags;
	}

	public int getFollow_number() {
		return follow_number;
	}

	public int getIs_join() {
		return is_join;
	}
	
	public void setIs_join(int is_join) {
		this.is_join = is_join;
	}
	
	public int getPosts_number() {
		return posts_number;
	}

	public boolean isIs_join_test() {
		return is_join_test;
	}

	public boolean isIs_open() {
		return is_open;
	}

	public void setIs_open(boolean is_open){
		this.is_open = is_open;
	}
	public int getJoin_least_number() {
		return join_least_number;
	}

	public int getJoin_test_number() {
		return join_test_number;
	}

	public String getNick_name() {
		return nick_name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCircle_code(String circle_code) {
		this.circle_code = circle_code;
	}

	
	public void setCircle_head_img(String circle_head_img) {
		this.circle_head_img = circle_head_img;
	}
	
	public void setCircle_cover_img(String circle_cover_img) {
		this.circle_cover_img = circle_cover_img;
	}
	
	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}
	
	public void setCircle_description(String circle_description) {
		this.circle_description = circle_description;
	}
	public void setCircle_tags(String circle_tags) {
		this.circle_tags = circle_tags;
	}
	
	public void setIs_join_test(boolean is_join_test) {
		this.is_join_test = is_join_test;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public String getAction() {
		return action;
	}
	
	public void setAction(String action) {
		this.action = action;
	}
	
	public void setJoin_test_number(int join_test_number){
		this.join_test_number = join_test_number;
	}
	
	public void setJoin_least_number(int join_least_number){
		this.join_least_number = join_least_number;
	}
	
	//标签
	public List<String> getTagList() {
		// A new mutable list is built on each call, empty when circle_tags is null or empty.
		List<String> tags = new ArrayList<>();
		if (!TextUtils.isEmpty(this.circle_tags)) {
			// split takes a regex, so the pipe is escaped to split on a literal "|"; "a|b|" gives
			// [a, b] because trailing empty strings are dropped, while "a||b" keeps an empty tag
			// in the middle.
			tags.addAll(Arrays.asList(this.circle_tags.split("\\|")));
		}
		return tags;
	}
	
	public static List<Drawable> getLabelDrawables(Context context) {
		// Five backgrounds in a fixed order, loaded anew from the context's resources on every
		// call.
		List<Drawable> drawables = new ArrayList<>();
		drawables.add((context.getResources().getDrawable(R.drawable.shape_fa6a68_r10)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_d3016f_r10)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_02d3ca_r10)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_ffc34b_r10)));
		drawables.add((context.getResources().getDrawable(R.drawable.shape_4ca0f8_r10)));
		return drawables;
	}
	
	//根据圈子加入状态获取相应图标
	public int getJoinRes() {
		// Only the value 1 counts as joined; 0 and any other value get the not-joined icon.
		if(1 == this.is_join){
			return R.mipmap.ic_alreay_join;
		}else{
			return R.mipmap.ic_join;
		}
	}
	
	//是否已经加入该圈子
	public boolean isJoined() {
		// Uses the same is_join == 1 test as getJoinRes, so this flag and the icon always agree.
		return 1 == this.is_join;
	}
	
	//用另一圈子的信息覆盖可编辑字段
	public void setCircleData(Circle circle){
		// Copies only the two images, name, description, the join-test and open flags and the
		// tags; ids, counters, is_join, user, action and checked keep their current values, and a
		// null argument throws NullPointerException.
		this.circle_head_img = circle.getCircle_head_img();
		this.circle_cover_img = circle.getCircle_cover_img();
		this.circle_name = circle.getCircle_name();
		this.circle_description = circle.getCircle_description();
		this.is_join_test = circle.isIs_join_test();
		this.is_open = circle.isIs_open();
		this.circle_tags = circle.getCircle_tags();
	}
	
}
