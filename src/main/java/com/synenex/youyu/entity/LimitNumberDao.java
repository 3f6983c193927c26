/*
 * Maps LimitNumber to the LIMIT_NUMBER table through greenDAO's AbstractDao, keyed by the Long id.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity into a
 * statement, and readEntity and readKey rebuild it from a cursor. updateKeyAfterInsert stores the
 * generated row id on the entity. Four sets of column positions must all agree: the Properties
 * ordinals, the CREATE TABLE order, the bind indexes and the cursor offsets.
 */
package com.synenex.youyu.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LimitNumberDao extends AbstractDao<LimitNumber, Long> {

    public static final String TABLENAME = "LIMIT_NUMBER";

    public static class Properties {
        /**
         * The first argument is the ordinal and matches the 0-based cursor offset; the last is the
         * column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Operate_type = new Property(1, String.class, "operate_type", false, "OPERATE_TYPE");
        public final static Property Is_limit = new Property(2, boolean.class, "is_limit", false, "IS_LIMIT");
        public final static Property Frequency = new Property(3, int.class, "frequency", false, "FREQUENCY");
    }


    public LimitNumberDao(DaoConfig config) {
        super(config);
    }

    public LimitNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIMIT_NUMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATE_TYPE\" TEXT," + // 1: operate_type
                "\"IS_LIMIT\" INTEGER NOT NULL ," + // 2: is_limit
                "\"FREQUENCY\" INTEGER NOT NULL );"); // 3: frequency
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIMIT_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LimitNumber entity) {
        // Bindings are cleared first, so a null id or operate_type is sent as NULL rather than
        // keeping a value bound earlier. A NULL id lets the AUTOINCREMENT key be generated.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one higher than the matching Properties ordinal.
            stmt.bindLong(1, id);
        }

        String operate_type = entity.getOperate_type();
        if (operate_type != null) {
            stmt.bindString(2, operate_type);
        }
        // The boolean is stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(3, entity.getIs_limit() ? 1L : 0L);
        stmt.bindLong(4, entity.getFrequency());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LimitNumber entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type; the
        // two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String operate_type = entity.getOperate_type();
        if (operate_type != null) {
            stmt.bindString(2, operate_type);
        }
        stmt.bindLong(3, entity.getIs_limit() ? 1L : 0L);
        stmt.bindLong(4, entity.getFrequency());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LimitNumber readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so every read is relative to it.
        // Any nonzero IS_LIMIT value reads as true.
        LimitNumber entity = new LimitNumber( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operate_type
                cursor.getShort(offset + 2) != 0, // is_limit
                cursor.getInt(offset + 3) // frequency
        );
        return entity;
    }
    @Override
    public void readEntity(Cursor cursor, LimitNumber entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null checks as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperate_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_limit(cursor.getShort(offset + 2) != 0);
        entity.setFrequency(cursor.getInt(offset + 3));
    }
    @Override
    protected final Long updateKeyAfterInsert(LimitNumber entity, long rowId) {
        // Copies the generated row id into the entity so it can later be found, updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(LimitNumber entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LimitNumber entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
