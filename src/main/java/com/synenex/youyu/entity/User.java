/*
 * Holds one user row's id, nickname, head image, signature and two follow flags, with helpers that
 * choose the signature text and set the visibility of the follow icons.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.synenex.youyu.R;

/**
 * 用户列表里的一项
 */
public class User {
    private long user_id;
    private String nick_name;
    private String user_head_img;
    private String signature;
    private int is_follow;
    private int is_cover_follow;

    public long getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getSignatureText(Context context) {
        // A null signature and an empty one both fall back to the placeholder string.
        return TextUtils.isEmpty(signature) ? context.getString(R.string.no_signature_hint) : signature;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * 未关注 / 已关注 / 互相关注（已关注时对方也关注了）
     */
    public void setAttentionPreview(ImageView ivNotFollow, ImageView ivFollow, ImageView ivCoverFollow) {
        // Any is_follow other than 1 counts as not followed. Example: is_follow 1 with
        // is_cover_follow 0 shows only ivFollow, and is_follow 0 with is_cover_follow 1 shows only
        // ivNotFollow.
        ivNotFollow.setVisibility(is_follow == 1 ? View.GONE : View.VISIBLE);
        ivFollow.setVisibility(is_follow == 1 ? View.VISIBLE : View.GONE);
        ivCoverFollow.setVisibility(is_follow == 1 && is_cover_follow == 1 ? View.VISIBLE : View.GONE);
    }
}
