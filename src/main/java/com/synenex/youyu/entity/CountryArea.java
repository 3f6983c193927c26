/*
 * Parcelable value of four strings, written and read in the same fixed order: cn_name, area_code,
 * name, code.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryArea implements Parcelable {

    private String cn_name;
    private String area_code;
    private String name;
    private String code;

    /**
     * The only constructor; the read order must match writeToParcel, because strings read out of
     * order land in the wrong field without any error.
     */
    protected CountryArea(Parcel in) {
        cn_name = in.readString();
        area_code = in.readString();
        name = in.readString();
        code = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<CountryArea> CREATOR = new Creator<CountryArea>() {
        @Override
        public CountryArea createFromParcel(Parcel in) {
            return new CountryArea(in);
        }

        @Override
        public CountryArea[] newArray(int size) {
            return new CountryArea[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; a null string is written and read back as null.
        dest.writeString(cn_name);
        dest.writeString(area_code);
        dest.writeString(name);
        dest.writeString(code);
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
