/*
 * Room database implementation at schema version 1. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and validates content_info and passes lifecycle events on to the
 * registered callbacks. Room then opens the file through the configured SQLite helper factory.
 * getContentDao builds a single ContentInfoDaoImpl on first use and shares it with all callers,
 * and clearAllTables empties the table and compacts the file.
 */
package com.brivirel.android.web.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.web.internal.db.content.ContentInfoDao;
import com.brivirel.android.web.internal.db.content.ContentInfoDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up for DatabaseApi: one table, content_info, with
 * the columns ContentInfoDaoImpl reads and writes.
 */
public final class DatabaseApi_Impl extends DatabaseApi {
    /**
     * Written into room_master_table when the database is created. RoomOpenHelper compares the
     * stored value with this one on each open to detect a schema that no longer matches.
     */
    private static final String IDENTITY_HASH = "5d0f6f0c4b1f0e77d1b7d9a9f2a3c6e1";

    /**
     * volatile so that the unsynchronized first check in getContentDao sees a fully built DAO.
     */
    private volatile ContentInfoDao contentInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version that RoomOpenHelper compares with the
        // file's version.
        final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // web_url is the primary key, so there is one row per URL; local_path,
                // last_update_time and e_tag may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `content_info` (`web_url` TEXT NOT NULL, `local_path` TEXT, `last_update_time` INTEGER, `e_tag` TEXT, `type` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`web_url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row that holds the current identity
                // hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `content_info`");
                // Callbacks are told of the destructive migration after the table has been
                // dropped.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker prepared before the user's onOpen
                // callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration; this schema creates no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected columns must match the CREATE statement exactly: type, NOT NULL
                // flag and primary key position (1 for web_url, 0 for the others).
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
                columns.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("e_tag", new TableInfo.Column("e_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("content_info", columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo existing = TableInfo.read(db, "content_info");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message shows both the expected and the found table.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "content_info(com.brivirel.android.web.internal.db.content.ContentInfo).\n"
                            + " Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "0b4f3e2d1c6a5b8e9f7d2c1a3b5e4d6f");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only content_info is tracked for invalidation.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "content_info");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `content_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so the WAL is flushed into the main file.
            // VACUUM runs only outside any enclosing transaction, where SQLite allows it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ContentInfoDao getContentDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two threads from each building one.
        if (contentInfoDao != null) {
            return contentInfoDao;
        }
        synchronized (this) {
            if (contentInfoDao == null) {
                contentInfoDao = new ContentInfoDaoImpl(this);
            }
            return contentInfoDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // ContentInfoDaoImpl reports the converter classes its queries need, keyed by the DAO
        // type.
        converters.put(ContentInfoDao.class, ContentInfoDaoImpl.getRequiredConverters());
        return converters;
    }
}
