/*
 * Holds a gift-bag activity: two ids, name, icon, start and end dates, remaining code count, an H5
 * page address and an end flag. It is Parcelable, with one field order shared by the Parcel
 * constructor and writeToParcel. toHorizontalListItem wraps it in a HorizontalListItem and passes
 * the GiftBag itself to that item's setEntity.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBag implements Parcelable {
    private long activity_id;
    private long community_activity_id;
    private String activity_name;
    private String activity_icon;
    private String start_date;
    private String end_date;
    private int code_surplus;
    private String activityh5url;
    private int is_end;

    public long getActivity_id() {
        return activity_id;
    }

    public long getCommunity_activity_id() {
        return community_activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_icon() {
        return activity_icon;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getCode_surplus() {
        return code_surplus;
    }

    public String getActivityh5url() {
        return activityh5url;
    }

    public int getIs_end() {
        return is_end;
    }


    /**
     * Sets only the community activity id and page address. activity_id stays 0, the other strings
     * stay null and the ints stay 0, so a list item built from such an instance gets id 0 with a
     * null icon and name.
     */
    public GiftBag(long community_activity_id, String activityh5url) {
        this.community_activity_id = community_activity_id;
        this.activityh5url = activityh5url;
    }

    /**
     * Reads the nine fields in the same order writeToParcel writes them.
     */
    protected GiftBag(Parcel in) {
        activity_id = in.readLong();
        community_activity_id = in.readLong();
        activity_name = in.readString();
        activity_icon = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        code_surplus = in.readInt();
        activityh5url = in.readString();
        is_end = in.readInt();
    }

    public HorizontalListItem toHorizontalListItem() {
        // Uses activity_id, not community_activity_id, as the item id, with the icon and name as
        // display fields and the literal type value 3.
        HorizontalListItem bean = new HorizontalListItem(activity_id, activity_icon, activity_name, 3);
        bean.setEntity(this);
        return bean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(activity_id);
        dest.writeLong(community_activity_id);
        dest.writeString(activity_name);
        dest.writeString(activity_icon);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeInt(code_surplus);
        dest.writeString(activityh5url);
        dest.writeInt(is_end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftBag> CREATOR = new Creator<GiftBag>() {
        @Override
        public GiftBag createFromParcel(Parcel in) {
            return new GiftBag(in);
        }

        @Override
        public GiftBag[] newArray(int size) {
            return new GiftBag[size];
        }
    };


}
