/*
 * Carries an id, image path, name and numeric type for one horizontal list entry, plus an optional
 * attached object, and can travel through a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order: long, string, string, int, value.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 横向列表的一项：社区(1)、圈子(2)或礼包(3)，entity带着原对象
 */
public class HorizontalListItem implements Parcelable {
    private long id;
    private String imagePath;
    private String name;
    private int type;
    /**
     * Must be null or a type that Parcel.writeValue accepts, such as a Parcelable, a Serializable,
     * a String or a boxed primitive, or writeToParcel throws.
     */
    private Object entity;

    public HorizontalListItem(long id, String imagePath, String name, int type) {
        this.id = id;
        this.imagePath = imagePath;
        this.name = name;
        this.type = type;
    }

    protected HorizontalListItem(Parcel in) {
        id = in.readLong();
        imagePath = in.readString();
        name = in.readString();
        type = in.readInt();
        // Uses this class's loader so that a Parcelable entity can be rebuilt.
        entity = in.readValue(HorizontalListItem.class.getClassLoader());
    }

    public static final Creator<HorizontalListItem> CREATOR = new Creator<HorizontalListItem>() {
        @Override
        public HorizontalListItem createFromParcel(Parcel in) {
            return new HorizontalListItem(in);
        }

        @Override
        public HorizontalListItem[] newArray(int size) {
            return new HorizontalListItem[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T> T getEntity() {
        return (T) entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(imagePath);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeValue(entity);
    }
}
