/*
 * Maps Ad objects to rows of the AD table for greenDAO. It creates and drops the table, binds an
 * Ad's fields into insert and update statements, reads cursor rows back into new or existing Ad
 * objects, and reports and assigns the row key. Every path relies on one column order, id through
 * showCount at positions 0 to 14. Properties, the CREATE statement, both bindValues overloads and
 * both readEntity methods all share that order. Reordering or adding a field means changing all of
 * them together, and the Ad constructor too.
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
 * DAO for table "AD".
*/
public class AdDao extends AbstractDao<Ad, Long> {

    /**
     * This is the table name used in the SQL below; the quoted "AD" literals repeat it and must
     * change with it.
     */
    public static final String TABLENAME = "AD";

    /**
     * Properties of entity Ad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. That number is also its cursor index, and
         * one more than it is its statement bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdId = new Property(1, Long.class, "adId", false, "AD_ID");
        public final static Property Banner_name = new Property(2, String.class, "banner_name", false, "BANNER_NAME");
        public final static Property Click_count = new Property(3, int.class, "click_count", false, "CLICK_COUNT");
        public final static Property Forward_type = new Property(4, String.class, "forward_type", false, "FORWARD_TYPE");
        public final static Property Start_date = new Property(5, String.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(6, String.class, "end_date", false, "END_DATE");
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Community_info_id = new Property(10, Long.class, "community_info_id", false, "COMMUNITY_INFO_ID");
        public final static Property Game_info_id = new Property(11, Long.class, "game_info_id", false, "GAME_INFO_ID");
        public final static Property Activity_info_id = new Property(12, Long.class, "activity_info_id", false, "ACTIVITY_INFO_ID");
        /**
         * AdHelper queries on these two: AdLocation filters ads by place, and ShowCount orders
         * them to find the least-shown one.
         */
        public final static Property AdLocation = new Property(13, int.class, "adLocation", false, "AD_LOCATION");
        public final static Property ShowCount = new Property(14, int.class, "showCount", false, "SHOW_COUNT");
    }


    public AdDao(DaoConfig config) {
        super(config);
    }
    
    public AdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable object fields become nullable columns, while int fields get NOT NULL. _id is
        // the INTEGER PRIMARY KEY, so SQLite fills it on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"AD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_ID\" INTEGER," + // 1: adId
                "\"BANNER_NAME\" TEXT," + // 2: banner_name
                "\"CLICK_COUNT\" INTEGER NOT NULL ," + // 3: click_count
                "\"FORWARD_TYPE\" TEXT," + // 4: forward_type
                "\"START_DATE\" TEXT," + // 5: start_date
                "\"END_DATE\" TEXT," + // 6: end_date
                "\"SORT\" INTEGER NOT NULL ," + // 7: sort
                "\"TYPE\" TEXT," + // 8: type
                "\"URL\" TEXT," + // 9: url
                "\"COMMUNITY_INFO_ID\" INTEGER," + // 10: community_info_id
                "\"GAME_INFO_ID\" INTEGER," + // 11: game_info_id
                "\"ACTIVITY_INFO_ID\" INTEGER," + // 12: activity_info_id
                "\"AD_LOCATION\" INTEGER NOT NULL ," + // 13: adLocation
                "\"SHOW_COUNT\" INTEGER NOT NULL );"); // 14: showCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reused insert or update statement from one Ad. Parameters are 1-based, so column
     * position n binds at n + 1; for example, adId at position 1 goes to slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Ad entity) {
        // The statement is reused between entities, so old values must be cleared. A slot skipped
        // for a null field is then left unbound and written as NULL.
        stmt.clearBindings();
 
        // Each nullable field is read once into a local, so the null check and the bind see the
        // same value.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite assign the next key.
            stmt.bindLong(1, id);
        }
 
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(2, adId);
        }
 
        String banner_name = entity.getBanner_name();
        if (banner_name != null) {
            stmt.bindString(3, banner_name);
        }
        // Primitive fields have no null case, so they are always bound, with 0 when unset.
        stmt.bindLong(4, entity.getClick_count());
 
        String forward_type = entity.getForward_type();
        if (forward_type != null) {
            stmt.bindString(5, forward_type);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(6, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(7, end_date);
        }
        stmt.bindLong(8, entity.getSort());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        Long community_info_id = entity.getCommunity_info_id();
        if (community_info_id != null) {
            stmt.bindLong(11, community_info_id);
        }
 
        Long game_info_id = entity.getGame_info_id();
        if (game_info_id != null) {
            stmt.bindLong(12, game_info_id);
        }
 
        Long activity_info_id = entity.getActivity_info_id();
        if (activity_info_id != null) {
            stmt.bindLong(13, activity_info_id);
        }
        stmt.bindLong(14, entity.getAdLocation());
        stmt.bindLong(15, entity.getShowCount());
    }

    /**
     * Same binding for the platform SQLiteStatement type; the two overloads must be kept
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Ad entity) {
        // Cleared for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(2, adId);
        }
 
        String banner_name = entity.getBanner_name();
        if (banner_name != null) {
            stmt.bindString(3, banner_name);
        }
        stmt.bindLong(4, entity.getClick_count());
 
        String forward_type = entity.getForward_type();
        if (forward_type != null) {
            stmt.bindString(5, forward_type);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(6, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(7, end_date);
        }
        stmt.bindLong(8, entity.getSort());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        Long community_info_id = entity.getCommunity_info_id();
        if (community_info_id != null) {
            stmt.bindLong(11, community_info_id);
        }
 
        Long game_info_id = entity.getGame_info_id();
        if (game_info_id != null) {
            stmt.bindLong(12, game_info_id);
        }
 
        Long activity_info_id = entity.getActivity_info_id();
        if (activity_info_id != null) {
            stmt.bindLong(13, activity_info_id);
        }
        stmt.bindLong(14, entity.getAdLocation());
        stmt.bindLong(15, entity.getShowCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column 0 of AD sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Ad readEntity(Cursor cursor, int offset) {
        // Builds a new Ad with constructor arguments in column order. Object columns read as null
        // when they hold SQL NULL, while int columns, declared NOT NULL, are read directly.
        Ad entity = new Ad( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // adId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // banner_name
            cursor.getInt(offset + 3), // click_count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // forward_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // start_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // end_date
            cursor.getInt(offset + 7), // sort
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // community_info_id
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // game_info_id
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // activity_info_id
            cursor.getInt(offset + 13), // adLocation
            cursor.getInt(offset + 14) // showCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Ad entity, int offset) {
        // Refreshes an existing Ad in place from the same column positions instead of allocating a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBanner_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClick_count(cursor.getInt(offset + 3));
        entity.setForward_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStart_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnd_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCommunity_info_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGame_info_id(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setActivity_info_id(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAdLocation(cursor.getInt(offset + 13));
        entity.setShowCount(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Ad entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite rowid is the _id value, so the new key is copied
        // back onto the entity. For example, a row inserted as rowid 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Ad entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ad entity) {
        // True once the entity has an id, that is, after an insert through this DAO or after a
        // load. It expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update(), which AdHelper.updateAd uses to store a changed show count.
        return true;
    }
    
}
