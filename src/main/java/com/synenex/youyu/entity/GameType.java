/*
 * Holds a game type as an id and a tag text, parcelled in that order. It declares no public
 * constructor, so instances are built through CREATOR from a Parcel, or through the protected
 * constructor by subclasses and same-package code.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/****************************************************
 * 类描述：游戏类型
 ****************************************************/
public class GameType implements Parcelable {
    private long id;

    private String tag;

    /**
     * Reads id before tag, matching writeToParcel.
     */
    protected GameType(Parcel in) {
        id = in.readLong();
        tag = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static final Creator<GameType> CREATOR = new Creator<GameType>() {
        @Override
        public GameType createFromParcel(Parcel in) {
            return new GameType(in);
        }

        @Override
        public GameType[] newArray(int size) {
            return new GameType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(tag);
    }
}
