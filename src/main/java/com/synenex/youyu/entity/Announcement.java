/*
 * Carries one notice between Android components as a Parcelable, written and read field by field
 * in a fixed order. Only is_look has a setter, and the public constructor sets just notice_id,
 * leaving the other fields null or false.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Announcement implements Parcelable {

    /**
     * Lets the system rebuild Announcement objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel source) {
            return new Announcement(source);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };

    private String notice_title;
    private String system_head_img;
    private String synopsis;
    private String content;
    private String push_time;

    private boolean is_look;
    private long notice_id;

    public Announcement(long noticeId) {
        this.notice_id = noticeId;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly, notice_id first and is_look
     * last, or every later field is read from the wrong position.
     */
    protected Announcement(Parcel in) {
        this.notice_id = in.readLong();
        this.notice_title = in.readString();
        this.system_head_img = in.readString();
        this.synopsis = in.readString();
        this.content = in.readString();
        this.push_time = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.is_look = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.notice_id);
        dest.writeString(this.notice_title);
        dest.writeString(this.system_head_img);
        dest.writeString(this.synopsis);
        dest.writeString(this.content);
        dest.writeString(this.push_time);
        dest.writeByte(is_look ? (byte) 1 : (byte) 0);
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getContent() {
        return content;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getPush_time() {
        return push_time;
    }

    public boolean getIs_look() {
        return is_look;
    }

    public void setIs_look(boolean is_look) {
        this.is_look = is_look;
    }

    public long getNotice_id() {
        return notice_id;
    }

    public String getSystem_head_img() {
        return system_head_img;
    }
}
