/*
 * Parcelable model of a community with ids, image URLs, counters, follow state, pipe-separated
 * tags and a local checked flag. Besides getters and setters, it feeds views: it converts itself
 * into a HorizontalListItem, shows one of two follow icons, splits tags into a list, supplies four
 * label background drawables and falls back to a string resource when the description is empty.
 * The Parcel constructor and writeToParcel must keep the same field order, including the checked
 * byte at the end.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Community implements Parcelable {

    /**
     * Mode flags for community lists.
     */
    public static final int FLAG_ALL_COMMUNITY = 1;
    public static final int FLAG_SELECT_COMMUNITY = 2;
    public static final int FLAG_CREATE_CIRCLE_SELECT_COMMUNITY = 3;

    public static final int TYPE_COMPLEX = 1;
    public static final int TYPE_GAME = 2;

    /**
     * The only id passed on by toHorizontalListItem.
     */
    private long community_id;
    private String community_head_img;
    private String community_name;
    private int circle_number;
    private int follow_number;
    private int posts_number;
    /**
     * Tags packed into one string with '|' between them and unpacked by getTagList.
     */
    private String community_tags;
    private int community_type;
    private String community_background_img;
    private String community_description;
    private long game_id;
    private int comment_number;
    private int recommend_number;
    /**
     * A value of 1 means followed for setAttentionPreview; every other value counts as not
     * followed.
     */
    private int is_follow;
    /**
     * Selection state handled only through isChecked and setChecked, and kept across parceling as
     * one byte.
     */
    private boolean checked;

    /**
     * The only constructor, so new instances come from CREATOR or this class's package and
     * subclasses. Values are read in the same order writeToParcel writes them.
     */
    protected Community(Parcel in) {
        community_id = in.readLong();
        community_head_img = in.readString();
        community_name = in.readString();
        circle_number = in.readInt();
        follow_number = in.readInt();
        posts_number = in.readInt();
        community_tags = in.readString();
        community_type = in.readInt();
        community_background_img = in.readString();
        community_description = in.readString();
        game_id = in.readLong();
        comment_number = in.readInt();
        recommend_number = in.readInt();
        is_follow = in.readInt();
        checked = in.readByte() != 0;
    }

    public long getCommunity_id() {
        return community_id;
    }

    public String getCommunity_head_img() {
        return community_head_img;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public int getCircle_number() {
        return circle_number;
    }

    public int getFollow_number() {
        return follow_number;
    }

    public int getPosts_number() {
        return posts_number;
    }

    public String getCommunity_tags() {
        return community_tags;
    }

    public int getCommunity_type() {
        return community_type;
    }

    public String getCommunity_background_img() {
        return community_background_img;
    }

    /**
     * Private, so other classes read the description through getIntroduction, which adds the
     * empty-text fallback.
     */
    private String getCommunity_description() {
        return community_description;
    }

    public long getGame_id() {
        return game_id;
    }

    public int getComment_number() {
        return comment_number;
    }

    public int getRecommend_number() {
        return recommend_number;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setCommunity_id(long community_id) {
        this.community_id = community_id;
    }

    public void setCommunity_head_img(String community_head_img) {
        this.community_head_img = community_head_img;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setCircle_number(int circle_number) {
        this.circle_number = circle_number;
    }

    public void setFollow_number(int follow_number) {
        this.follow_number = follow_number;
    }

    public void setPosts_number(int posts_number) {
        this.posts_number = posts_number;
    }

    public void setCommunity_tags(String community_tags) {
        this.community_tags = community_tags;
    }

    public void setCommunity_type(int community_type) {
        this.community_type = community_type;
    }

    public void setCommunity_background_img(String community_background_img) {
        this.community_background_img = community_background_img;
    }

    public void setCommunity_description(String community_description) {
        this.community_description = community_description;
    }

    public void setGame_id(long game_id) {
        this.game_id = game_id;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public void setRecommend_number(int recommend_number) {
        this.recommend_number = recommend_number;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Copies the id, head image and name; the fourth argument is fixed at 1 for every community.
     */
    public HorizontalListItem toHorizontalListItem() {
        return new HorizontalListItem(community_id, community_head_img, community_name, 1);
    }

    /**
     * Both icons are hidden first and then exactly one is shown, so a view that is reused never
     * ends up with both visible. is_follow 1 shows itemFollowed; 0 or any other value shows
     * itemAttend.
     */
    public void setAttentionPreview(ImageView itemAttend, ImageView itemFollowed) {
        itemAttend.setVisibility(View.GONE);
        itemFollowed.setVisibility(View.GONE);
        if (is_follow == 1) {
            itemFollowed.setVisibility(View.VISIBLE);
        } else {
            itemAttend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always returns a new list and never null. The pattern is escaped because split takes a
     * regex. "rpg|action" gives [rpg, action], null or "" gives an empty list, and "a||b|" gives
     * [a, "", b], since split drops trailing empty strings but keeps inner ones.
     */
    public List<String> getTagList() {
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(community_tags)) {
            tags.addAll(Arrays.asList(community_tags.split("\\|")));
        }
        return tags;
    }

    /**
     * Builds four drawables in a fixed order as a new list on every call; nothing is cached
     * between calls.
     */
    public static List<Drawable> getLabelDrawables(Context context) {
        List<Drawable> drawables = new ArrayList<>();
        drawables.add(context.getResources().getDrawable(R.drawable.shape_fa6a68_r10));
        drawables.add(context.getResources().getDrawable(R.drawable.shape_d3016f_r10));
        drawables.add(context.getResources().getDrawable(R.drawable.shape_02d3ca_r10));
        drawables.add(context.getResources().getDrawable(R.drawable.shape_ffc34b_r10));
        return drawables;
    }

    /**
     * A null or empty description returns the no_introduction string from resources; otherwise the
     * stored text is returned unchanged.
     */
    public String getIntroduction(Context context) {
        if (TextUtils.isEmpty(community_description)) {
            return context.getResources().getString(R.string.no_introduction);
        }
        return community_description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order mirrors the Parcel constructor; inserting a field here without the matching read
        // shifts every later value.
        dest.writeLong(community_id);
        dest.writeString(community_head_img);
        dest.writeString(community_name);
        dest.writeInt(circle_number);
        dest.writeInt(follow_number);
        dest.writeInt(posts_number);
        dest.writeString(community_tags);
        dest.writeInt(community_type);
        dest.writeString(community_background_img);
        dest.writeString(community_description);
        dest.writeLong(game_id);
        dest.writeInt(comment_number);
        dest.writeInt(recommend_number);
        dest.writeInt(is_follow);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Community through the protected Parcel constructor.
     */
    public static final Creator<Community> CREATOR = new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel in) {
            return new Community(in);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };
}
