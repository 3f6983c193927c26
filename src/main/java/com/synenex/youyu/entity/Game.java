/*
 * Holds one game's listing data: id, name, icon, comment and recommend counts, tag string,
 * description, client and platform names, and a recommend flag. It is passed between components as
 * a Parcelable. The Parcel constructor and writeToParcel share one fixed field order that must
 * stay in step. getTagList turns the '|'-joined tag string into a list. The static
 * getLabelDrawables supplies four background shapes for tag labels and does not depend on any
 * instance.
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

public class Game implements Parcelable {
    private long game_id;
    private String game_name;
    private String game_head_img;
    private int comment_number; // 评价数
    private int recommend_number; // 推荐数
    private String game_tags;//标签
    private String game_description;//介绍描述
    private String clientName;//客户端名称
    private String merchantName;//平台名称
    /**
     * Kept as an int and copied as-is; nothing in this class interprets its values.
     */
    private int is_recommend;

    public Game() {
    }

    public long getGame_id() {
        return game_id;
    }

    public void setGame_id(long game_id) {
        this.game_id = game_id;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, image, the two counts, tags, description,
     * client, merchant, then is_recommend. Changing one side alone corrupts every later field.
     */
    protected Game(Parcel in) {
        game_id = in.readLong();
        game_name = in.readString();
        game_head_img = in.readString();
        comment_number = in.readInt();
        recommend_number = in.readInt();
        game_tags = in.readString();
        game_description = in.readString();
        clientName = in.readString();
        merchantName = in.readString();
        is_recommend = in.readInt();
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_head_img(String game_head_img) {
        this.game_head_img = game_head_img;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getRecommend_number() {
        return recommend_number;
    }

    public void setRecommend_number(int recommend_number) {
        this.recommend_number = recommend_number;
    }

    public String getGame_tags() {
        return game_tags;
    }

    public void setGame_tags(String game_tags) {
        this.game_tags = game_tags;
    }

    public String getGame_description() {
        return game_description;
    }

    public void setGame_description(String game_description) {
        this.game_description = game_description;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_head_img() {
        return game_head_img;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(game_id);
        dest.writeString(game_name);
        dest.writeString(game_head_img);
        dest.writeInt(comment_number);
        dest.writeInt(recommend_number);
        dest.writeString(game_tags);
        dest.writeString(game_description);
        dest.writeString(clientName);
        dest.writeString(merchantName);
        dest.writeInt(is_recommend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public List<String> getTagList() {
        List<String> list = new ArrayList<>();
        // Unlike Dynamic.getDynamicImgs, this copies the pieces into an ArrayList, so callers may
        // add or remove tags. A null or empty game_tags leaves the list empty. Example:
        // "RPG|Strategy" gives ["RPG", "Strategy"].
        if (!TextUtils.isEmpty(game_tags)) list.addAll(Arrays.asList(game_tags.split("\\|")));
        return list;
    }

    //游戏标签  4个颜色
    public static List<Drawable> getLabelDrawables(Context con) {
        // Builds a new list and loads each drawable from resources on every call. Callers receive
        // the drawables in the order added here, which differs from the five-entry list in
        // HotKeyword.
        List<Drawable> colors = new ArrayList<>();
        colors.add(con.getResources().getDrawable(R.drawable.shape_fa6a68_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_d3016f_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_02d3ca_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_ffc34b_r10));
        return colors;
    }
}
