/*
 * Maps UserDetail objects to rows of the SQLite table USER_DETAIL for greenDAO, whose AbstractDao
 * base class drives inserts, queries, updates and deletes and calls back into the methods here.
 * Properties gives each of the 24 columns a fixed ordinal. That same ordinal is the column's
 * position in the CREATE TABLE statement, the parameter index minus one in both bindValues
 * methods, and the cursor column relative to offset in both readEntity methods, so all of these
 * must change together. The key is the nullable id, stored in the _id column. An entity without an
 * id is inserted as a new row and then receives the generated rowid through updateKeyAfterInsert.
 */
package com.synenex.youyu.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DETAIL".
 */
public class UserDetailDao extends AbstractDao<UserDetail, Long> {

  /**
   * Table name; it matches the quoted literal used in createTable and dropTable.
   */
  public static final String TABLENAME = "USER_DETAIL";

  /**
   * Properties of entity UserDetail.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Ordinal 0 is the primary key, and it is stored in the _id column rather than in one named
     * ID.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
    public final static Property Nick_name = new Property(2, String.class, "nick_name", false, "NICK_NAME");
    public final static Property User_head_img = new Property(3, String.class, "user_head_img", false, "USER_HEAD_IMG");
    public final static Property Signature = new Property(4, String.class, "signature", false, "SIGNATURE");
    public final static Property Is_fans = new Property(5, int.class, "is_fans", false, "IS_FANS");
    public final static Property Is_follow = new Property(6, int.class, "is_follow", false, "IS_FOLLOW");
    public final static Property Is_cover_follow = new Property(7, int.class, "is_cover_follow", false, "IS_COVER_FOLLOW");
    /**
     * The boolean is stored as an INTEGER holding 0 or 1.
     */
    public final static Property Is_test = new Property(8, boolean.class, "is_test", false, "IS_TEST");
    /**
     * Ordinal 9 puts status right after is_test, which is also its position in the UserDetail
     * constructor and in both readEntity methods.
     */
    public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
    public final static Property Identity_authentications = new Property(10, String.class, "identity_authentications", false, "IDENTITY_AUTHENTICATIONS");
    public final static Property User_no = new Property(11, String.class, "user_no", false, "USER_NO");
    public final static Property User_tag = new Property(12, String.class, "user_tag", false, "USER_TAG");
    public final static Property Fans_count = new Property(13, int.class, "fans_count", false, "FANS_COUNT");
    public final static Property Idname = new Property(14, String.class, "idname", false, "IDNAME");
    public final static Property Idnumber = new Property(15, String.class, "idnumber", false, "IDNUMBER");
    public final static Property Iplocation = new Property(16, String.class, "iplocation", false, "IPLOCATION");
    public final static Property User_phone = new Property(17, String.class, "user_phone", false, "USER_PHONE");
    public final static Property Circle_number = new Property(18, int.class, "circle_number", false, "CIRCLE_NUMBER");
    public final static Property Follow_number = new Property(19, int.class, "follow_number", false, "FOLLOW_NUMBER");
    public final static Property Gender = new Property(20, int.class, "gender", false, "GENDER");
    public final static Property Birthday = new Property(21, String.class, "birthday", false, "BIRTHDAY");
    public final static Property Area = new Property(22, String.class, "area", false, "AREA");
    public final static Property Access_token = new Property(23, String.class, "access_token", false, "ACCESS_TOKEN");
  }


  /**
   * The config supplies the table metadata that greenDAO prepared for this DAO; this form is built
   * without a session.
   */
  public UserDetailDao(DaoConfig config) {
    super(config);
  }
  
  public UserDetailDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
    // database that already has the table does nothing instead of failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Primitive fields map to INTEGER NOT NULL and String fields to nullable TEXT, which is why
    // readEntity reads primitives without a null check. _id is INTEGER PRIMARY KEY AUTOINCREMENT,
    // so inserting with a NULL id makes SQLite assign a rowid larger than any used before in this
    // table.
    db.execSQL("CREATE TABLE " + constraint + "\"USER_DETAIL\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
        "\"NICK_NAME\" TEXT," + // 2: nick_name
        "\"USER_HEAD_IMG\" TEXT," + // 3: user_head_img
        "\"SIGNATURE\" TEXT," + // 4: signature
        "\"IS_FANS\" INTEGER NOT NULL ," + // 5: is_fans
        "\"IS_FOLLOW\" INTEGER NOT NULL ," + // 6: is_follow
        "\"IS_COVER_FOLLOW\" INTEGER NOT NULL ," + // 7: is_cover_follow
        "\"IS_TEST\" INTEGER NOT NULL ," + // 8: is_test
        "\"STATUS\" INTEGER NOT NULL ," + // 9: status
        "\"IDENTITY_AUTHENTICATIONS\" TEXT," + // 10: identity_authentications
        "\"USER_NO\" TEXT," + // 11: user_no
        "\"USER_TAG\" TEXT," + // 12: user_tag
        "\"FANS_COUNT\" INTEGER NOT NULL ," + // 13: fans_count
        "\"IDNAME\" TEXT," + // 14: idname
        "\"IDNUMBER\" TEXT," + // 15: idnumber
        "\"IPLOCATION\" TEXT," + // 16: iplocation
        "\"USER_PHONE\" TEXT," + // 17: user_phone
        "\"CIRCLE_NUMBER\" INTEGER NOT NULL ," + // 18: circle_number
        "\"FOLLOW_NUMBER\" INTEGER NOT NULL ," + // 19: follow_number
        "\"GENDER\" INTEGER NOT NULL ," + // 20: gender
        "\"BIRTHDAY\" TEXT," + // 21: birthday
        "\"AREA\" TEXT," + // 22: area
        "\"ACCESS_TOKEN\" TEXT);"); // 23: access_token
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DETAIL\"";
    db.execSQL(sql);
  }

  /**
   * Copies the entity into a prepared insert or update statement. Parameter n holds the property
   * with ordinal n-1, because SQL parameters are numbered from 1.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, UserDetail entity) {
    // The statement is reused across entities, and null fields are skipped below. Without this
    // clearing, a null field would keep the previous entity's value instead of being bound as
    // NULL.
    stmt.clearBindings();
 
    Long id = entity.getId();
    // A null id leaves parameter 1 NULL, which lets SQLite generate the key on insert.
    if (id != null) {
      stmt.bindLong(1, id);
    }
    // user_id is a primitive, so it is always bound, and 0 is stored as 0.
    stmt.bindLong(2, entity.getUser_id());
 
    String nick_name = entity.getNick_name();
    if (nick_name != null) {
      stmt.bindString(3, nick_name);
    }
 
    String user_head_img = entity.getUser_head_img();
    if (user_head_img != null) {
      stmt.bindString(4, user_head_img);
    }
 
    String signature = entity.getSignature();
    if (signature != null) {
      stmt.bindString(5, signature);
    }
    // The int flags and counts cannot be null, so they are always bound; their columns are NOT
    // NULL.
    stmt.bindLong(6, entity.getIs_fans());
    stmt.bindLong(7, entity.getIs_follow());
    stmt.bindLong(8, entity.getIs_cover_follow());
    // The boolean is bound as 1 or 0 to fit the INTEGER column.
    stmt.bindLong(9, entity.getIs_test() ? 1L: 0L);
    stmt.bindLong(10, entity.getStatus());
 
    String identity_authentications = entity.getIdentity_authentications();
    if (identity_authentications != null) {
      stmt.bindString(11, identity_authentications);
    }
 
    String user_no = entity.getUser_no();
    if (user_no != null) {
      stmt.bindString(12, user_no);
    }
 
    String user_tag = entity.getUser_tag();
    if (user_tag != null) {
      stmt.bindString(13, user_tag);
    }
    stmt.bindLong(14, entity.getFans_count());
 
    String idname = entity.getIdname();
    if (idname != null) {
      stmt.bindString(15, idname);
    }
 
    String idnumber = entity.getIdnumber();
    if (idnumber != null) {
      stmt.bindString(16, idnumber);
    }
 
    String iplocation = entity.getIplocation();
    if (iplocation != null) {
      stmt.bindString(17, iplocation);
    }
 
    String user_phone = entity.getUser_phone();
    if (user_phone != null) {
      stmt.bindString(18, user_phone);
    }
    stmt.bindLong(19, entity.getCircle_number());
    stmt.bindLong(20, entity.getFollow_number());
    stmt.bindLong(21, entity.getGender());
 
    String birthday = entity.getBirthday();
    if (birthday != null) {
      stmt.bindString(22, birthday);
    }
 
    String area = entity.getArea();
    if (area != null) {
      stmt.bindString(23, area);
    }
 
    String access_token = entity.getAccess_token();
    if (access_token != null) {
      stmt.bindString(24, access_token);
    }
  }

  /**
   * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
   * bodies must stay identical in parameter indexes and order.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, UserDetail entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUser_id());
 
    String nick_name = entity.getNick_name();
    if (nick_name != null) {
      stmt.bindString(3, nick_name);
    }
 
    String user_head_img = entity.getUser_head_img();
    if (user_head_img != null) {
      stmt.bindString(4, user_head_img);
    }
 
    String signature = entity.getSignature();
    if (signature != null) {
      stmt.bindString(5, signature);
    }
    stmt.bindLong(6, entity.getIs_fans());
    stmt.bindLong(7, entity.getIs_follow());
    stmt.bindLong(8, entity.getIs_cover_follow());
    stmt.bindLong(9, entity.getIs_test() ? 1L: 0L);
    stmt.bindLong(10, entity.getStatus());
 
    String identity_authentications = entity.getIdentity_authentications();
    if (identity_authentications != null) {
      stmt.bindString(11, identity_authentications);
    }
 
    String user_no = entity.getUser_no();
    if (user_no != null) {
      stmt.bindString(12, user_no);
    }
 
    String user_tag = entity.getUser_tag();
    if (user_tag != null) {
      stmt.bindString(13, user_tag);
    }
    stmt.bindLong(14, entity.getFans_count());
 
    String idname = entity.getIdname();
    if (idname != null) {
      stmt.bindString(15, idname);
    }
 
    String idnumber = entity.getIdnumber();
    if (idnumber != null) {
      stmt.bindString(16, idnumber);
    }
 
    String iplocation = entity.getIplocation();
    if (iplocation != null) {
      stmt.bindString(17, iplocation);
    }
 
    String user_phone = entity.getUser_phone();
    if (user_phone != null) {
      stmt.bindString(18, user_phone);
    }
    stmt.bindLong(19, entity.getCircle_number());
    stmt.bindLong(20, entity.getFollow_number());
    stmt.bindLong(21, entity.getGender());
 
    String birthday = entity.getBirthday();
    if (birthday != null) {
      stmt.bindString(22, birthday);
    }
 
    String area = entity.getArea();
    if (area != null) {
      stmt.bindString(23, area);
    }
 
    String access_token = entity.getAccess_token();
    if (access_token != null) {
      stmt.bindString(24, access_token);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // offset is where this entity's columns start in the cursor row, so the key is the first of
    // them. A SQL NULL gives a null key.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public UserDetail readEntity(Cursor cursor, int offset) {
    // Builds a new entity from columns offset through offset+23, in constructor parameter order.
    // Nullable TEXT columns are checked with isNull so that SQL NULL becomes Java null, while NOT
    // NULL INTEGER columns are read directly, and is_test is true for any nonzero value. Example:
    // with offset 5, user_id comes from cursor column 6 and access_token from column 28.
    UserDetail entity = new UserDetail( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getLong(offset + 1), // user_id
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick_name
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_head_img
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // signature
        cursor.getInt(offset + 5), // is_fans
        cursor.getInt(offset + 6), // is_follow
        cursor.getInt(offset + 7), // is_cover_follow
        cursor.getShort(offset + 8) != 0, // is_test
        cursor.getInt(offset + 9), // status
        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // identity_authentications
        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_no
        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_tag
        cursor.getInt(offset + 13), // fans_count
        cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // idname
        cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // idnumber
        cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // iplocation
        cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // user_phone
        cursor.getInt(offset + 18), // circle_number
        cursor.getInt(offset + 19), // follow_number
        cursor.getInt(offset + 20), // gender
        cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // birthday
        cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // area
        cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // access_token
    );
    return entity;
  }
     
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, UserDetail entity, int offset) {
    // Refreshes an existing instance in place, using the same column mapping as the constructing
    // readEntity and overwriting every field, id included.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setUser_id(cursor.getLong(offset + 1));
    entity.setNick_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setUser_head_img(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setIs_fans(cursor.getInt(offset + 5));
    entity.setIs_follow(cursor.getInt(offset + 6));
    entity.setIs_cover_follow(cursor.getInt(offset + 7));
    entity.setIs_test(cursor.getShort(offset + 8) != 0);
    entity.setStatus(cursor.getInt(offset + 9));
    entity.setIdentity_authentications(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    entity.setUser_no(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setUser_tag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setFans_count(cursor.getInt(offset + 13));
    entity.setIdname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    entity.setIdnumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    entity.setIplocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    entity.setUser_phone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    entity.setCircle_number(cursor.getInt(offset + 18));
    entity.setFollow_number(cursor.getInt(offset + 19));
    entity.setGender(cursor.getInt(offset + 20));
    entity.setBirthday(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    entity.setArea(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    entity.setAccess_token(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
  }
    
  /** @inheritdoc */
  @Override
  protected final Long updateKeyAfterInsert(UserDetail entity, long rowId) {
    // After an insert, the rowid SQLite assigned is written back into the entity so that later
    // updates and deletes address its row. The same value is returned as the key.
    entity.setId(rowId);
    return rowId;
  }
    
  /** @inheritdoc */
  @Override
  public Long getKey(UserDetail entity) {
    // A null entity yields a null key rather than an exception.
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override    
  public boolean hasKey(UserDetail entity) {
    // True once the entity has an id, whether set by hand or by updateKeyAfterInsert; an entity
    // that was never inserted has none.
    return entity.getId() != null;
  }

  /** @inheritdoc */
  @Override
  protected final boolean isEntityUpdateable() {
    // Tells AbstractDao that stored UserDetail rows may be updated in place by their key.
    return true;
  }
  
}
