/*
 * Models one registration test question with an id, subject, type and a must-select flag, plus a
 * list of TestOption entries. Each option has image or text content, a link_tag, an id and a
 * checked flag. A separate checkedOptionId list holds chosen ids. RegisterTest and TestOption are
 * Parcelable, and the outer parcel embeds the options as a typed list written and read in matching
 * order.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegisterTest implements Parcelable {
    public static final String type_text = "1";//文本
    public static final String type_image = "2";//图片
    /**
     * A primitive long, so unlike Question's subject_id it needs no null marker in the parcel and
     * reads as 0 when unset.
     */
    private long subject_id;
    private String subject;//问题
    private String type;//题目类型
    private boolean is_must_select; // 是否必选题
    private List<TestOption> options;// 选项
    /**
     * Kept out of writeToParcel and the Parcel constructor, so a copy rebuilt from a Parcel has
     * this field null. Per-option selection travels through TestOption.checked instead.
     */
    private List<Long> checkedOptionId;

    public long getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returned as stored, possibly null. Unlike Question.getType, this getter fills in no default.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIs_must_select() {
        return is_must_select;
    }

    public void setIs_must_select(boolean is_must_select) {
        this.is_must_select = is_must_select;
    }

    public void setCheckedOptionId(List<Long> checkedOptionId) {
        this.checkedOptionId = checkedOptionId;
    }

    public List<Long> getCheckedOptionId() {
        return checkedOptionId;
    }

    /**
     * Returns the stored list itself, so setChecked on an entry changes this question.
     */
    public List<TestOption> getOptions() {
        return options;
    }

    public void setOptions(List<TestOption> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read sequence in RegisterTest(Parcel) must match this one field for field, since
        // Parcel reads by position.
        dest.writeLong(this.subject_id);
        dest.writeString(this.subject);
        dest.writeString(this.type);
        dest.writeByte(this.is_must_select ? (byte) 1 : (byte) 0);
        // A null options list is written as length -1 and read back as null.
        dest.writeTypedList(this.options);
    }

    public RegisterTest() {
    }

    protected RegisterTest(Parcel in) {
        this.subject_id = in.readLong();
        this.subject = in.readString();
        this.type = in.readString();
        this.is_must_select = in.readByte() != 0;
        this.options = in.createTypedArrayList(TestOption.CREATOR);
    }

    public static final Creator<RegisterTest> CREATOR = new Creator<RegisterTest>() {
        @Override
        public RegisterTest createFromParcel(Parcel source) {
            return new RegisterTest(source);
        }

        @Override
        public RegisterTest[] newArray(int size) {
            return new RegisterTest[size];
        }
    };

    public static class TestOption implements Parcelable {
        private String img_option;//图片
        private String text_option;//文本内容
        private String link_tag;
        private long option_id; // 选项id
        private boolean checked; // 是否被选择

        public String getImg_option() {
            return img_option;
        }

        public String getText_option() {
            return text_option;
        }

        public String getLink_tag() {
            return link_tag;
        }

        public long getOption_id() {
            return option_id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings, then the id, then the checked byte. TestOption(Parcel) reads them in
            // the same sequence, and any change must be made on both sides.
            dest.writeString(this.img_option);
            dest.writeString(this.text_option);
            dest.writeString(this.link_tag);
            dest.writeLong(this.option_id);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        public TestOption() {
        }

        protected TestOption(Parcel in) {
            this.img_option = in.readString();
            this.text_option = in.readString();
            this.link_tag = in.readString();
            this.option_id = in.readLong();
            this.checked = in.readByte() != 0;
        }

        public static final Creator<TestOption> CREATOR = new Creator<TestOption>() {
            @Override
            public TestOption createFromParcel(Parcel source) {
                return new TestOption(source);
            }

            @Override
            public TestOption[] newArray(int size) {
                return new TestOption[size];
            }
        };
    }
}
