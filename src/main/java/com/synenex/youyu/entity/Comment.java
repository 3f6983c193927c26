/*
 * Parcelable model of a comment: author details, text, counters, a praise flag and an optional
 * list of nested replies. The Reply subclass adds the fields of the user being answered and
 * formats the one-line reply text. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and Reply appends its own fields after the inherited ones.
 * getComment_id resolves one id from several context-specific id fields, and getPraiseRes maps the
 * praise flag to an icon resource.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.synenex.youyu.R;

import java.util.List;

/**
 * Four context-specific id fields and a general comment_id sit side by side, and getComment_id
 * decides which one is reported. Reply extends this class, so any field added here must also be
 * handled in both parcel methods, or every Reply field that follows is misread.
 */
public class Comment implements Parcelable {
    /**
     * Context flags for where a comment comes from.
     */
    public static final int FLAG_POST = 0;
    public static final int FLAG_GAME = 1;
    public static final int FLAG_DYNAMIC = 2;
    public static final int FLAG_POST_FORWARD = 3;
    public static final int FLAG_GAME_HOT = 4;

    private long dynamic_comment_id;
    private long posts_comment_id;
    private long posts_forward_comment_id;
    private long game_comment_id;
    private String content;
    private String iplocation;
    private int reply_number;
    private int star_number;
    private int is_star;
    private long user_id;
    private String nick_name;
    private String user_head_img;
    private String create_time;
    private String identity_authentications;
    /**
     * Nested replies, rebuilt through Reply.CREATOR when unparcelled; a null list is written as a
     * marker and read back as null, not as an empty list.
     */
    private List<Reply> comment;
    private long comment_id;
    /**
     * Kept only through its getter and setter and carried through the parcel as a single byte.
     */
    private boolean isBottom;

    public Comment() {
    }

    /**
     * Reads in the exact order writeToParcel writes, because a Parcel has no field names; reading
     * one value out of place shifts every later value. Reply's constructor calls this first and
     * then reads its own three fields.
     */
    protected Comment(Parcel in) {
        dynamic_comment_id = in.readLong();
        posts_comment_id = in.readLong();
        posts_forward_comment_id = in.readLong();
        game_comment_id = in.readLong();
        content = in.readString();
        iplocation = in.readString();
        reply_number = in.readInt();
        star_number = in.readInt();
        is_star = in.readInt();
        user_id = in.readLong();
        nick_name = in.readString();
        user_head_img = in.readString();
        create_time = in.readString();
        identity_authentications = in.readString();
        // Uses Reply.CREATOR, so each element comes back as a Reply with its cover fields,
        // matching writeTypedList on the write side.
        comment = in.createTypedArrayList(Reply.CREATOR);
        comment_id = in.readLong();
        isBottom = in.readByte() != 0;
    }

    public long getDynamic_comment_id() {
        return dynamic_comment_id;
    }

    public void setDynamic_comment_id(long dynamic_comment_id) {
        this.dynamic_comment_id = dynamic_comment_id;
    }

    public void setPosts_forward_comment_id(long posts_forward_comment_id) {
        this.posts_forward_comment_id = posts_forward_comment_id;
    }

    public void setGame_comment_id(long game_comment_id) {
        this.game_comment_id = game_comment_id;
    }

    public long getPosts_comment_id() {
        return posts_comment_id;
    }

    public void setPosts_comment_id(long posts_comment_id) {
        this.posts_comment_id = posts_comment_id;
    }

    public long getGame_comment_id() {
        return game_comment_id;
    }

    public long getPosts_forward_comment_id() {
        return posts_forward_comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIplocation() {
        return iplocation;
    }

    public void setIplocation(String iplocation) {
        this.iplocation = iplocation;
    }

    public int getReply_number() {
        return reply_number;
    }

    public void setReply_number(int reply_number) {
        this.reply_number = reply_number;
    }

    public int getStar_number() {
        return star_number;
    }

    public void setStar_number(int star_number) {
        this.star_number = star_number;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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

    public String getIdentity_authentications() {
        return identity_authentications;
    }

    /**
     * is_star of 0 gives the unselected praise icon; any other value, such as 1, gives the
     * selected one.
     */
    public int getPraiseRes() {
        return is_star == 0 ? R.mipmap.ic_reply_praise : R.mipmap.ic_reply_good_count_selected;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public List<Reply> getComment() {
        return comment;
    }

    public void setComment(List<Reply> comment) {
        this.comment = comment;
    }

    /**
     * Returns the first non-zero id in a fixed order: comment_id, then posts, dynamic, game,
     * posts_forward. Example: comment_id 0, posts_comment_id 0, dynamic_comment_id 42,
     * game_comment_id 7 gives 42, so the order decides the winner when several are set. It returns
     * 0 only when all five are zero.
     */
    public long getComment_id() {
        if (comment_id != 0) {
            return comment_id;
        }
        if (posts_comment_id != 0) {
            return posts_comment_id;
        }
        if (dynamic_comment_id != 0) {
            return dynamic_comment_id;
        }
        if (game_comment_id != 0) {
            return game_comment_id;
        }
        if (posts_forward_comment_id != 0) {
            return posts_forward_comment_id;
        }
        return 0;
    }

    /**
     * Inherits every Comment field, including its own nested reply list, so a Reply's parcel holds
     * the full Comment data followed by the three cover fields.
     */
    public static class Reply extends Comment {
        private String cover_nick_name;
        private String cover_user_info;
        private long cover_user_info_id;

        public Reply() {
        }

        /**
         * Reads the Comment fields first, then the three cover_* fields, in the same order
         * Reply.writeToParcel writes them.
         */
        protected Reply(Parcel in) {
            super(in);
            cover_nick_name = in.readString();
            cover_user_info = in.readString();
            cover_user_info_id = in.readLong();
        }

        /**
         * Declared on Reply, so Comment's constructor can rebuild list elements as Reply objects
         * rather than plain Comment objects.
         */
        public static final Creator<Reply> CREATOR = new Creator<Reply>() {
            @Override
            public Reply createFromParcel(Parcel in) {
                return new Reply(in);
            }

            @Override
            public Reply[] newArray(int size) {
                return new Reply[size];
            }
        };

        public void setCover_nick_name(String cover_nick_name) {
            this.cover_nick_name = cover_nick_name;
        }

        public void setCover_user_info(String cover_user_info) {
            this.cover_user_info = cover_user_info;
        }

        public void setCover_user_info_id(long cover_user_info_id) {
            this.cover_user_info_id = cover_user_info_id;
        }

        public String getCover_nick_name() {
            return cover_nick_name;
        }

        public String getCover_user_info() {
            return cover_user_info;
        }

        public long getCover_user_info_id() {
            return cover_user_info_id;
        }

        /**
         * A cover_user_info_id of 0 selects the plain form "nick：content"; any other value selects
         * the addressed form. Example: nick "A", cover id 7, cover nick "B", content "hi" gives "A
         * 回复 B：hi". StringBuilder appends a null value as the text "null".
         */
        public String formatReplyContent() {
            StringBuilder sb = new StringBuilder();
            if (cover_user_info_id == 0) {
                sb.append(getNick_name());
                sb.append("：");
                sb.append(getContent());
            } else {
                sb.append(getNick_name());
                sb.append(" 回复 ");
                sb.append(cover_nick_name);
                sb.append("：");
                sb.append(getContent());
            }
            return sb.toString();
        }

        @Override
        public int getPraiseRes() {
            // Same mapping as in Comment, reading the flag through getIs_star because the field is
            // private to Comment.
            return getIs_star() == 0 ? R.mipmap.ic_reply_praise : R.mipmap.ic_reply_good_count_selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the parent fields first so the layout matches Reply(Parcel), which calls
            // super(in) before reading the cover fields.
            super.writeToParcel(dest, flags);
            dest.writeString(cover_nick_name);
            dest.writeString(cover_user_info);
            dest.writeLong(cover_user_info_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror Comment(Parcel) value for value; Reply appends after the last
        // value here.
        dest.writeLong(dynamic_comment_id);
        dest.writeLong(posts_comment_id);
        dest.writeLong(posts_forward_comment_id);
        dest.writeLong(game_comment_id);
        dest.writeString(content);
        dest.writeString(iplocation);
        dest.writeInt(reply_number);
        dest.writeInt(star_number);
        dest.writeInt(is_star);
        dest.writeLong(user_id);
        dest.writeString(nick_name);
        dest.writeString(user_head_img);
        dest.writeString(create_time);
        dest.writeString(identity_authentications);
        // Each element is written by its own writeToParcel, so Reply entries include their cover
        // fields.
        dest.writeTypedList(comment);
        dest.writeLong(comment_id);
        // Boolean stored as 1 or 0 and read back as a non-zero test.
        dest.writeByte((byte) (isBottom ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds a plain Comment; Reply data is restored only through Reply.CREATOR.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
