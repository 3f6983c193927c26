/*
 * Holds one posted dynamic: its author's profile fields, follow and star flags, counters,
 * visibility scope and a pipe-joined image string. It moves between Android components as a
 * Parcelable. getDynamicImgs splits the image string, and getDynamicImgUris turns each piece into
 * a Uri. getScopeText turns the scope code into display text, and setAttentionPreview turns the
 * follow flag into icon visibility. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and that order differs from the field declaration order, because
 * signature is parcelled before create_time.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Dynamic implements Parcelable {
    private long dynamic_id;
    private long user_id;
    private String user_head_img;
    private String nick_name;
    private int is_follow;
    private String create_time;
    private String signature;
    private String dynamic_content;
    /**
     * Image addresses joined by '|' into a single string, read back as separate entries through
     * getDynamicImgs.
     */
    private String dynamic_img;
    private String look_scope;
    private String status;
    private int star_number;
    private int is_star;
    private int comment_number;
    private String iplocation;

    //可查看范围选择
    public static final String LOOK_SCOPE_MYSELF = "1";
    public static final String LOOK_SCOPE_FANS = "2";
    /**
     * getScopeText shows the all-visible text for this code and for any other look_scope outside
     * the first two codes, including null.
     */
    public static final String LOOK_SCOPE_ALL = "3";


    public Dynamic() {
    }


    public String getCreate_time() {
        return create_time;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getSignature() {
        return signature;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDynamic_content() {
        return dynamic_content;
    }

    public String getDynamic_img() {
        return dynamic_img;
    }

    public List<String> getDynamicImgs() {
        // Null or empty gives a fresh empty list. Otherwise the split result is wrapped by
        // Arrays.asList, so that list is fixed-size and add or remove throws
        // UnsupportedOperationException. Example: "a.jpg|b.jpg" gives two entries, and because
        // split drops trailing empty pieces, "a.jpg|" gives one.
        if (TextUtils.isEmpty(dynamic_img)) return new ArrayList<>();
        // The pipe is escaped because split takes a regular expression, where a bare | would match
        // the empty string and split between every character.
        return Arrays.asList(dynamic_img.split("\\|"));
    }

    /**
     * Builds a new mutable list with one Uri per piece from getDynamicImgs, in the same order.
     * Uri.parse does no validation, so a malformed piece still yields a Uri object.
     */
    public List<Uri> getDynamicImgUris() {
        List<Uri> imgs = new ArrayList<>();
        for (String str : getDynamicImgs()) {
            imgs.add(Uri.parse(str));
        }
        return imgs;
    }

    public String getLook_scope() {
        return look_scope;
    }

    public String getStatus() {
        return status;
    }

    public int getStar_number() {
        return star_number;
    }

    public int getComment_number() {
        return comment_number;
    }

    public String getIplocation() {
        return iplocation;
    }

    public long getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(long dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public void setDynamic_content(String dynamic_content) {
        this.dynamic_content = dynamic_content;
    }

    public void setDynamic_img(String dynamic_img) {
        this.dynamic_img = dynamic_img;
    }

    public void setLook_scope(String look_scope) {
        this.look_scope = look_scope;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStar_number(int star_number) {
        this.star_number = star_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public void setIplocation(String iplocation) {
        this.iplocation = iplocation;
    }

    public String getScopeText(Context context) {
        // The constants are on the left of equals, so a null look_scope falls through to the
        // default text instead of throwing.
        if (LOOK_SCOPE_MYSELF.equals(look_scope)) {
            return context.getString(R.string.show_myself);
        } else if (LOOK_SCOPE_FANS.equals(look_scope)) {
            return context.getString(R.string.fans_show);
        }
        return context.getString(R.string.all_show);
    }

    public void setAttentionPreview(ImageView imgNotFollow, ImageView imgFollow) {
        imgNotFollow.setVisibility(View.GONE);
        imgFollow.setVisibility(View.GONE);
        // Both icons are hidden first so that exactly one ends up visible. An is_follow of 1 shows
        // imgFollow, and any other value, such as 0, shows imgNotFollow.
        if (is_follow == 1) imgFollow.setVisibility(View.VISIBLE);
        else imgNotFollow.setVisibility(View.VISIBLE);
    }


    /**
     * Must mirror writeToParcel field for field. A reordered or missing read would shift every
     * later value, for example putting the create_time text into signature.
     */
    protected Dynamic(Parcel in) {
        dynamic_id = in.readLong();
        user_id = in.readLong();
        user_head_img = in.readString();
        nick_name = in.readString();
        is_follow = in.readInt();
        signature = in.readString();
        create_time = in.readString();
        dynamic_content = in.readString();
        dynamic_img = in.readString();
        look_scope = in.readString();
        status = in.readString();
        star_number = in.readInt();
        is_star = in.readInt();
        comment_number = in.readInt();
        iplocation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dynamic_id);
        dest.writeLong(user_id);
        dest.writeString(user_head_img);
        dest.writeString(nick_name);
        dest.writeInt(is_follow);
        dest.writeString(signature);
        dest.writeString(create_time);
        dest.writeString(dynamic_content);
        dest.writeString(dynamic_img);
        dest.writeString(look_scope);
        dest.writeString(status);
        dest.writeInt(star_number);
        dest.writeInt(is_star);
        dest.writeInt(comment_number);
        dest.writeString(iplocation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel, and newArray lets it
     * allocate typed arrays of them.
     */
    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel in) {
            return new Dynamic(in);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };
}
