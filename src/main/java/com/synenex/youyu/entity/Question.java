/*
 * Models one quiz question: an optional id, a subject, a display type, a multiple-selection flag
 * and a list of AnswerOption entries. Each option holds its text, whether it is the correct
 * answer, and a checked flag for the current selection. Question and AnswerOption are both
 * Parcelable, and a Question parcel embeds its options as a typed list. Each class's write and
 * read sequences must therefore stay in step.
 */
package com.synenex.youyu.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Question implements Parcelable {
    public static final String type_text = "1";//文本
    public static final String type_image = "2";//图片
    private Long subject_id;
    private String subject;//问题
    private String type;//题目类型
    private List<AnswerOption> optionList;
    private boolean multipleSelection;

    /**
     * Leaves subject_id null, type null (which getType then turns into text) and multipleSelection
     * false.
     */
    public Question(String subject, List<AnswerOption> optionList) {
        this.subject = subject;
        this.optionList = optionList;
    }

    public Long getSubject_id() {
        return subject_id;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the stored list itself, so setChecked on its entries changes this question's state.
     */
    public List<AnswerOption> getOption() {
        return optionList;
    }

    public String getType() {
        // On the first call with a null or empty type, stores type_text in the field. The getter
        // therefore changes the object, and a later parcel carries type_text instead of null.
        if (TextUtils.isEmpty(type)) {//默认展示文本
            type = type_text;
        }
        return type;
    }

    public boolean isMultipleSelection() {
        return multipleSelection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte lets a null Long survive: 0 means null with no value following, and 1
        // means a long follows. For example, id 7 is written as 1 followed by 7. The constructor
        // must read the marker before deciding whether to read a long.
        if (this.subject_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.subject_id);
        }
        dest.writeString(this.subject);
        dest.writeString(this.type);
        dest.writeByte(this.multipleSelection ? (byte) 1 : (byte) 0);
        // A null list is written as length -1 and comes back null from createTypedArrayList, so a
        // null optionList stays null after unparcelling.
        dest.writeTypedList(this.optionList);
    }

    protected Question(Parcel in) {
        if (in.readByte() == 0) {
            subject_id = null;
        } else {
            subject_id = in.readLong();
        }
        this.subject = in.readString();
        this.type = in.readString();
        this.multipleSelection = in.readByte() != 0;
        this.optionList = in.createTypedArrayList(AnswerOption.CREATOR);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public static class AnswerOption implements Parcelable {
        private Long option_id;
        private boolean is_answer;//是否是正确答案
        private String test_option;//答案
        private boolean checked;

        public AnswerOption(boolean is_answer, String test_option) {
            this.is_answer = is_answer;
            this.test_option = test_option;
        }

        public Long getOption_id() {
            return option_id;
        }

        public boolean isIs_answer() {
            return is_answer;
        }

        public String getTest_option() {
            return test_option;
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
            // Uses the same marker-byte scheme for a nullable option_id as Question uses for
            // subject_id.
            if (this.option_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.option_id);
            }
            dest.writeByte(this.is_answer ? (byte) 1 : (byte) 0);
            dest.writeString(this.test_option);
            // checked is carried in the parcel, so a user's selection survives the trip between
            // components.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        protected AnswerOption(Parcel in) {
            if (in.readByte() == 0) {
                option_id = null;
            } else {
                option_id = in.readLong();
            }
            this.is_answer = in.readByte() != 0;
            this.test_option = in.readString();
            this.checked = in.readByte() != 0;
        }

        public static final Creator<AnswerOption> CREATOR = new Creator<AnswerOption>() {
            @Override
            public AnswerOption createFromParcel(Parcel source) {
                return new AnswerOption(source);
            }

            @Override
            public AnswerOption[] newArray(int size) {
                return new AnswerOption[size];
            }
        };
    }
}
