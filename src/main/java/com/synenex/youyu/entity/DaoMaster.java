/*
 * greenDAO entry point for schema version 8. It creates and drops the tables of six DAOs,
 * registers their classes so each gets a DaoConfig, and opens DaoSession objects that share this
 * master's database and config map. OpenHelper creates all tables when the database file is first
 * made. DevOpenHelper handles every version change by dropping and recreating all tables, which
 * loses the stored rows.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the database helper; when a stored database has a lower version, the helper runs
     * onUpgrade on open.
     */
    public static final int SCHEMA_VERSION = 8;
    
    /**
     * ifNotExists true adds IF NOT EXISTS, so an existing table is left alone instead of failing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdDao.createTable(db, ifNotExists);
        CacheEntityDao.createTable(db, ifNotExists);
        LimitNumberDao.createTable(db, ifNotExists);
        SearchKeyWordDao.createTable(db, ifNotExists);
        UserDetailDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database tables using the given {@link Database}.
     *
     * @param ifExists if {@code true}, flags tables to be dropped only if they exist.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AdDao.dropTable(db, ifExists);
        CacheEntityDao.dropTable(db, ifExists);
        LimitNumberDao.dropTable(db, ifExists);
        SearchKeyWordDao.dropTable(db, ifExists);
        UserDetailDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or the dropping onUpgrade as
        // needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds a DaoConfig to daoConfigMap; newSession hands that map to
     * DaoSession, which expects all six entries.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdDao.class);
        registerDaoClass(CacheEntityDao.class);
        registerDaoClass(LimitNumberDao.class);
        registerDaoClass(SearchKeyWordDao.class);
        registerDaoClass(UserDetailDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities per session, so loading the same key twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because the tables cannot exist yet when the database is first created.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop pass over missing tables; onCreate then rebuilds empty
            // tables for the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
