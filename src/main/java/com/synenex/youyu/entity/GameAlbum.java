/*
 * Describes one media file in a game album: the owning game id, file name, type, format, sort
 * value and address. It also carries a checked flag for selection, and is Parcelable so it can be
 * passed between components. The public constructor fills only file_type and url. Every other
 * field keeps its default of 0, null or false until the object is restored from a Parcel.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GameAlbum implements Parcelable {

    /**
     * 所属游戏ID
     */
    private long game_info_id;
    /**
     * 文件名
     */
    private String file_name;
    /**
     * 文件类型
     */
    private String file_type;
    /**
     * id
     */
    private long id;
    /**
     * 文件格式
     */
    private String file_format;
    /**
     * 排序
     */
    private int order_val;
    /**
     * 文件地址
     */
    private String url;
    /**
     * 是否选中
     */
    private boolean checked;

    public GameAlbum(String file_type, String url) {
        this.file_type = file_type;
        this.url = url;
    }

    public long getGame_info_id() {
        return game_info_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public long getId() {
        return id;
    }

    public String getFile_format() {
        return file_format;
    }

    public int getOrder_val() {
        return order_val;
    }

    public String getUrl() {
        return url;
    }

    protected GameAlbum(Parcel in) {
        game_info_id = in.readLong();
        file_name = in.readString();
        file_type = in.readString();
        id = in.readLong();
        file_format = in.readString();
        order_val = in.readInt();
        url = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true. This read must stay last to match the write order.
        checked = in.readByte() != 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static final Creator<GameAlbum> CREATOR = new Creator<GameAlbum>() {
        @Override
        public GameAlbum createFromParcel(Parcel in) {
            return new GameAlbum(in);
        }

        @Override
        public GameAlbum[] newArray(int size) {
            return new GameAlbum[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(game_info_id);
        dest.writeString(file_name);
        dest.writeString(file_type);
        dest.writeLong(id);
        dest.writeString(file_format);
        dest.writeInt(order_val);
        dest.writeString(url);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
