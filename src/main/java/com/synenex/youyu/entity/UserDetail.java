/*
 * Holds one user's profile and account record as a plain mutable object. UserDetailDao stores it
 * in the USER_DETAIL table, and it travels between Android components as a Parcelable. Values come
 * in through the full constructor or the setters and leave through the getters. A few helpers turn
 * raw codes into view state or display text: follow flags become icon visibility, the gender code
 * becomes a string resource, and the slash-separated tag string becomes a list. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, and that order differs
 * from the order the fields are declared in.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entity mapped to table "USER_DETAIL".
 */
public class UserDetail implements Parcelable{

  /**
   * Database row key, which is null until the row is inserted; UserDetailDao.updateKeyAfterInsert
   * then fills it with the generated rowid. It is a boxed Long so that "not yet stored" can be
   * told apart from any real value, which is why the parcel code writes a presence byte ahead of
   * it.
   */
  private Long id;
  private long user_id;
  private String nick_name;
  private String user_head_img;
  private String signature;
  private int is_fans;
  /**
   * Only the value 1 counts as followed in setAttentionPreview; every other value is treated as
   * not followed.
   */
  private int is_follow;
  /**
   * Consulted only when is_follow is 1.
   */
  private int is_cover_follow;
  private boolean is_test;
  private int status;
  private String identity_authentications;
  private String user_no;
  private String user_tag;
  private int fans_count;
  private String idname;
  private String idnumber;
  private String iplocation;
  private String user_phone;
  private int circle_number;
  private int follow_number;
  /**
   * Only 1 and 2 get their own text in getGenderText; every other value, 0 included, falls to the
   * third text.
   */
  private int gender;
  private String birthday;
  private String area;
  private String access_token;

  public UserDetail() {
  }

  /**
   * Rebuilds an instance from a parcel written by writeToParcel. Reads must mirror the writes type
   * for type and in the same order, otherwise every later field is shifted and read as the wrong
   * value.
   */
  protected UserDetail(Parcel in) {
    // A zero flag byte means id was null when written; otherwise the long value follows the flag.
    if (in.readByte() == 0) {
      id = null;
    } else {
      id = in.readLong();
    }
    user_id = in.readLong();
    nick_name = in.readString();
    user_head_img = in.readString();
    signature = in.readString();
    is_fans = in.readInt();
    is_follow = in.readInt();
    is_cover_follow = in.readInt();
    // The boolean travels as one byte, and any nonzero value means true.
    is_test = in.readByte() != 0;
    user_no = in.readString();
    user_tag = in.readString();
    fans_count = in.readInt();
    // status is read here, after fans_count rather than after is_test as declared, because that is
    // where writeToParcel puts it.
    status = in.readInt();
    identity_authentications = in.readString();
    idname = in.readString();
    idnumber = in.readString();
    iplocation = in.readString();
    user_phone = in.readString();
    circle_number = in.readInt();
    follow_number = in.readInt();
    gender = in.readInt();
    birthday = in.readString();
    area = in.readString();
    access_token = in.readString();
  }

  /**
   * Full constructor called by UserDetailDao.readEntity. Its parameter order, with status ninth
   * right after is_test, follows the table's column order, so a new column must be added here and
   * in the DAO at the same position.
   */
  public UserDetail(Long id, long user_id, String nick_name, String user_head_img, String signature, int is_fans, int is_follow, int is_cover_follow, boolean is_test, int status, String identity_authentications, String user_no, String user_tag, int fans_count, String idname, String idnumber, String iplocation, String user_phone, int circle_number, int follow_number, int gender, String birthday, String area, String access_token) {
    this.id = id;
    this.user_id = user_id;
    this.nick_name = nick_name;
    this.user_head_img = user_head_img;
    this.signature = signature;
    this.is_fans = is_fans;
    this.is_follow = is_follow;
    this.is_cover_follow = is_cover_follow;
    this.is_test = is_test;
    this.status = status;
    this.identity_authentications = identity_authentications;
    this.user_no = user_no;
    this.user_tag = user_tag;
    this.fans_count = fans_count;
    this.idname = idname;
    this.idnumber = idnumber;
    this.iplocation = iplocation;
    this.user_phone = user_phone;
    this.circle_number = circle_number;
    this.follow_number = follow_number;
    this.gender = gender;
    this.birthday = birthday;
    this.area = area;
    this.access_token = access_token;
  }
  
  

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public long getUser_id() {
    return  user_id;
  }

  
  public String getNick_name() {
    return nick_name;
  }

  /**
   * Falls back to user_no when nick_name is null or empty; if both are missing, the result is
   * user_no itself, which may be null or empty.
   */
  public String getDisplayName() {
    return TextUtils.isEmpty(nick_name)?user_no:nick_name;
  }

  public String getUser_head_img() {
    return user_head_img;
  }

  public String getSignature() {
    return signature;
  }

  public int getIs_fans() {
    return is_fans;
  }

  public int getIs_follow() {
    return is_follow;
  }

  public int getIs_cover_follow() {
    return is_cover_follow;
  }

  public boolean getIs_test() {
    return is_test;
  }

  public String getUser_no() {
    return user_no;
  }

  public String getUser_tag() {
    return user_tag;
  }

  public int getFans_count() {
    return fans_count;
  }

  public String getIdname() {
    return idname;
  }

  public String getIdnumber() {
    return idnumber;
  }

  public String getIplocation() {
    return iplocation;
  }

  public String getUser_phone() {
    return user_phone;
  }

  public int getCircle_number() {
    return circle_number;
  }

  public int getFollow_number() {
    return follow_number;
  }

  public int getGender() {
    return gender;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getArea() {
    return area;
  }

  public String getAccess_token() {
    return access_token;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  /**
   * Hides all three icons first so that a view set by an earlier call never keeps a stale icon,
   * then shows one or two of them. Example: is_follow 1 with is_cover_follow 1 shows iv_follow and
   * iv_cover_follow. is_follow 1 with is_cover_follow 0 shows only iv_follow. is_follow 0 shows
   * only iv_not_follow, whatever is_cover_follow holds.
   */
  public void setAttentionPreview(ImageView iv_not_follow, ImageView iv_follow, ImageView iv_cover_follow) {
    iv_not_follow.setVisibility(View.GONE);
    iv_follow.setVisibility(View.GONE);
    iv_cover_follow.setVisibility(View.GONE);
    if (is_follow==1) {//已关注
      if (is_cover_follow==1)iv_cover_follow.setVisibility(View.VISIBLE);
      iv_follow.setVisibility(View.VISIBLE);
    }else iv_not_follow.setVisibility(View.VISIBLE);//未关注
  }

  /**
   * Takes the text from the context's resources, so the wording follows the app's current locale.
   */
  public String getGenderText(Context context) {
    if (gender==1){//男
      return context.getResources().getString(R.string.man);
    }else if (gender==2){//女
      return context.getResources().getString(R.string.woman);
    }else {//不限
      return context.getResources().getString(R.string.unimportant);
    }
  }

  /**
   * Returns a new mutable list on each call, and a null or empty user_tag gives an empty list.
   * String.split drops trailing empty pieces but keeps inner ones: "a/b" and "a/b/" both give [a,
   * b], while "a//b" gives [a, "", b].
   */
  public List<String> getTagList() {
    List<String> list=new ArrayList<>();
    if (!TextUtils.isEmpty(user_tag))list.addAll(Arrays.asList(user_tag.split("/")));
    return list;
  }

  /**
   * Static and independent of any user: returns the same four background drawables in a fixed
   * order, loaded anew from the resources on every call.
   */
  public static List<Drawable> getLabelDrawables(Context context) {
    List<Drawable> list=new ArrayList<>();
    list.add(context.getResources().getDrawable(R.drawable.shape_fa6a68_r10));
    list.add(context.getResources().getDrawable(R.drawable.shape_d3016f_r10));
    list.add(context.getResources().getDrawable(R.drawable.shape_02d3ca_r10));
    list.add(context.getResources().getDrawable(R.drawable.shape_ffc34b_r10));
    return list;
  }

  /**
   * Substitutes the no_signature_hint string when signature is null or empty.
   */
  public String getSignatureText(Context context) {
    return TextUtils.isEmpty(signature)? context.getResources().getString(R.string.no_signature_hint) :signature;
  }

  public void setUser_id(long user_id) {
    this.user_id = user_id;
  }

  public void setNick_name(String nick_name) {
    this.nick_name = nick_name;
  }

  public void setUser_head_img(String user_head_img) {
    this.user_head_img = user_head_img;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setUser_no(String user_no) {
    this.user_no = user_no;
  }

  public void setUser_tag(String user_tag) {
    this.user_tag = user_tag;
  }

  public void setFans_count(int fans_count) {
    this.fans_count = fans_count;
  }

  public void setIdname(String idname) {
    this.idname = idname;
  }

  public void setIdnumber(String idnumber) {
    this.idnumber = idnumber;
  }

  public void setIplocation(String iplocation) {
    this.iplocation = iplocation;
  }

  public void setUser_phone(String user_phone) {
    this.user_phone = user_phone;
  }

  public void setCircle_number(int circle_number) {
    this.circle_number = circle_number;
  }

  public void setFollow_number(int follow_number) {
    this.follow_number = follow_number;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public void setIs_fans(int is_fans) {
    this.is_fans = is_fans;
  }

  public void setIs_follow(int is_follow) {
    this.is_follow = is_follow;
  }

  public void setIs_cover_follow(int is_cover_follow) {
    this.is_cover_follow = is_cover_follow;
  }

  public void setIs_test(boolean is_test) {
    this.is_test = is_test;
  }

  /**
   * The parcel carries no file descriptors, so no special content flags are reported.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * id gets a presence byte first so that null survives the round trip. The remaining fields
   * follow in exactly the order the Parcel constructor reads them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (id == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(id);
    }
    dest.writeLong(user_id);
    dest.writeString(nick_name);
    dest.writeString(user_head_img);
    dest.writeString(signature);
    dest.writeInt(is_fans);
    dest.writeInt(is_follow);
    dest.writeInt(is_cover_follow);
    dest.writeByte((byte) (is_test ? 1 : 0));
    dest.writeString(user_no);
    dest.writeString(user_tag);
    dest.writeInt(fans_count);
    dest.writeInt(status);
    dest.writeString(identity_authentications);
    dest.writeString(idname);
    dest.writeString(idnumber);
    dest.writeString(iplocation);
    dest.writeString(user_phone);
    dest.writeInt(circle_number);
    dest.writeInt(follow_number);
    dest.writeInt(gender);
    dest.writeString(birthday);
    dest.writeString(area);
    dest.writeString(access_token);
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getIdentity_authentications() {
    return identity_authentications;
  }

  public void setIdentity_authentications(String identity_authentications) {
    this.identity_authentications = identity_authentications;
  }

  /**
   * Parcelable requires this static CREATOR. createFromParcel delegates to the protected Parcel
   * constructor, and newArray supplies typed arrays.
   */
  public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
    @Override
    public UserDetail createFromParcel(Parcel in) {
      return new UserDetail(in);
    }

    @Override
    public UserDetail[] newArray(int size) {
      return new UserDetail[size];
    }
  };
}
