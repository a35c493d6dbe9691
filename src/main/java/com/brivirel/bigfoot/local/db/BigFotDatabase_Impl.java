/*
 * Defines the SQLite schema behind BigFotDatabase and hands out its DAOs. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates four tables: session, series,
 * event and seriesEvent. Each event row points at a session, and seriesEvent links events to
 * series. Every opened connection gets foreign keys switched on before the invalidation tracker
 * and the registered callbacks run. Each DAO getter builds one implementation on first use that
 * shares this database instance, and clearAllTables empties every table in one transaction before
 * checkpointing and vacuuming.
 */
package com.brivirel.bigfoot.local.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.bigfoot.local.db.session.EventDao;
import com.brivirel.bigfoot.local.db.session.EventDaoImpl;
import com.brivirel.bigfoot.local.db.session.SeriesDao;
import com.brivirel.bigfoot.local.db.session.SeriesDaoImpl;
import com.brivirel.bigfoot.local.db.session.SeriesEventDao;
import com.brivirel.bigfoot.local.db.session.SeriesEventDaoImpl;
import com.brivirel.bigfoot.local.db.session.SessionDaoImpl;
import com.brivirel.bigfoot.local.db.session.UserSessionDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class BigFotDatabase_Impl extends BigFotDatabase {
    /**
     * The four DAO fields start null and are filled once by their getters; volatile lets the
     * unlocked first read in each getter see a fully published instance.
     */
    public volatile EventDao eventDao;
    public volatile SeriesDao seriesDao;
    public volatile SeriesEventDao seriesEventDao;
    /**
     * Holds a SessionDaoImpl, which is what userSessionDao() returns.
     */
    public volatile UserSessionDao sessionDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The helper is built from the configuration's context and name; the delegate reports
        // schema version 1, and the first hash string passed after it must equal the identity_hash
        // that createAllTables writes, since RoomOpenHelper compares the stored value when
        // opening.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // start_date and end_date are INTEGER columns, and end_date is the only nullable
                // session column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `context` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Every event must name an existing session; once onOpen has enabled foreign keys,
                // deleting a session cascades to its events.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Join table with a composite key, so an event-series pair can appear only once;
                // its NO ACTION foreign keys reject deleting an event or series still linked here
                // while checks are active.
                db.execSQL("CREATE TABLE IF NOT EXISTS `seriesEvent` (`eventId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, PRIMARY KEY(`eventId`, `seriesId`), FOREIGN KEY(`eventId`) REFERENCES `event`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room's bookkeeping table holds a single fixed row whose identity hash is read on
                // later opens to detect a changed schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b44b193b8e752fb9658b731d7ef24717')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the four tables, then lets each registered callback react to the
                // destructive migration; mCallbacks may be null when none were registered.
                db.execSQL("DROP TABLE IF EXISTS `session`");
                db.execSQL("DROP TABLE IF EXISTS `series`");
                db.execSQL("DROP TABLE IF EXISTS `event`");
                db.execSQL("DROP TABLE IF EXISTS `seriesEvent`");
                if (BigFotDatabase_Impl.this.mCallbacks != null) {
                    int size = BigFotDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BigFotDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Forwards first-time creation to each registered callback in registration order.
                if (BigFotDatabase_Impl.this.mCallbacks != null) {
                    int size = BigFotDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BigFotDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the connection for RoomDatabase, then enables foreign keys, which SQLite
                // leaves off per connection; without this step neither the session cascade nor the
                // seriesEvent references would be enforced. The invalidation tracker is set up
                // before any user callback runs.
                BigFotDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                BigFotDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (BigFotDatabase_Impl.this.mCallbacks != null) {
                    int size = BigFotDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BigFotDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After a migration, removes FTS synchronisation triggers through DBUtil.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Rebuilds the expected shape of each table and compares it with TableInfo.read
                // from the live database, checking session, series, event and seriesEvent in that
                // order. At the first mismatch it returns a failure naming the table, its entity
                // class and both descriptions. Column arguments are name, SQL type, not-null flag,
                // primary key position (0 when the column is not part of the key) and default
                // value.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
                hashMap.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, 1));
                hashMap.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                hashMap.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
                hashMap.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
                // Neither session nor series declares foreign keys or indices, hence the two empty
                // sets.
                TableInfo sessionInfo = new TableInfo("session", hashMap, new HashSet(0), new HashSet(0));
                TableInfo sessionExisting = TableInfo.read(db, "session");
                if (!sessionInfo.equals(sessionExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "session(com.brivirel.bigfoot.local.db.session.UserSessionEntity).\n Expected:\n" + sessionInfo + "\n Found:\n" + sessionExisting);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap2.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
                hashMap2.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
                hashMap2.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
                TableInfo seriesInfo = new TableInfo("series", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo seriesExisting = TableInfo.read(db, "series");
                if (!seriesInfo.equals(seriesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "series(com.brivirel.bigfoot.local.db.session.SeriesEntity).\n Expected:\n" + seriesInfo + "\n Found:\n" + seriesExisting);
                }
                HashMap hashMap3 = new HashMap(8);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap3.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // source is the only nullable event column, matching its CREATE statement.
                hashMap3.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                hashMap3.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
                hashMap3.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, 1));
                hashMap3.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(1);
                // ForeignKey takes the referenced table, the on-delete action, the on-update
                // action, then the local and referenced columns; CASCADE here must match the event
                // table definition or validation fails.
                hashSet.add(new TableInfo.ForeignKey("session", "CASCADE", "NO ACTION", Arrays.asList("session_id"), Arrays.asList("id")));
                TableInfo eventInfo = new TableInfo("event", hashMap3, hashSet, new HashSet(0));
                TableInfo eventExisting = TableInfo.read(db, "event");
                if (!eventInfo.equals(eventExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(com.brivirel.bigfoot.local.db.session.EventEntity).\n Expected:\n" + eventInfo + "\n Found:\n" + eventExisting);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, 1));
                // Positions 1 and 2 give the composite primary key as (eventId, seriesId) in that
                // key order.
                hashMap4.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 2, null, 1));
                HashSet hashSet2 = new HashSet(2);
                hashSet2.add(new TableInfo.ForeignKey("event", "NO ACTION", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
                hashSet2.add(new TableInfo.ForeignKey("series", "NO ACTION", "NO ACTION", Arrays.asList("seriesId"), Arrays.asList("id")));
                TableInfo seriesEventInfo = new TableInfo("seriesEvent", hashMap4, hashSet2, new HashSet(0));
                TableInfo seriesEventExisting = TableInfo.read(db, "seriesEvent");
                if (!seriesEventInfo.equals(seriesEventExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "seriesEvent(com.brivirel.bigfoot.local.db.session.SeriesEvent).\n Expected:\n" + seriesEventInfo + "\n Found:\n" + seriesEventExisting);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b44b193b8e752fb9658b731d7ef24717", "00ecf62e9f8799de43d1bb003a1870ee")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views; the tracker watches the
        // four named tables so observers learn when their rows change.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "session", "series", "event", "seriesEvent");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread; the whole wipe uses the writable connection.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // On API 21 and later, foreign key checks are deferred inside the transaction; below that,
        // enforcement is switched off before the transaction begins, because SQLite ignores
        // changes to foreign_keys while a transaction is open.
        boolean supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                // With deferral, deleting session rows while events still reference them, or
                // events before the checks settle, is not rejected mid-transaction; the checks run
                // at commit, when every table is empty.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            db.execSQL("DELETE FROM `session`");
            db.execSQL("DELETE FROM `seriesEvent`");
            db.execSQL("DELETE FROM `series`");
            db.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a DELETE throws, and it rolls back unless
            // setTransactionSuccessful was reached; on older APIs foreign keys are then switched
            // back on.
            super.endTransaction();
            if (!supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes the emptied pages back to the main file, and the cursor
            // is closed at once because only the side effect matters. VACUUM cannot run inside a
            // transaction, so it is skipped while a caller's transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
     * second check inside synchronized(this) means only one EventDaoImpl is built when threads
     * race.
     */
    @Override
    public EventDao eventDao() {
        EventDao eventDao;
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new EventDaoImpl(this);
            }
            eventDao = this.eventDao;
        }
        return eventDao;
    }

    @Override
    public SeriesDao seriesDao() {
        // Same lazy, locked creation as eventDao(), here for SeriesDaoImpl.
        SeriesDao seriesDao;
        if (this.seriesDao != null) {
            return this.seriesDao;
        }
        synchronized (this) {
            if (this.seriesDao == null) {
                this.seriesDao = new SeriesDaoImpl(this);
            }
            seriesDao = this.seriesDao;
        }
        return seriesDao;
    }

    @Override
    public SeriesEventDao seriesEventDao() {
        // Same lazy, locked creation as eventDao(), here for SeriesEventDaoImpl.
        SeriesEventDao seriesEventDao;
        if (this.seriesEventDao != null) {
            return this.seriesEventDao;
        }
        synchronized (this) {
            if (this.seriesEventDao == null) {
                this.seriesEventDao = new SeriesEventDaoImpl(this);
            }
            seriesEventDao = this.seriesEventDao;
        }
        return seriesEventDao;
    }

    @Override
    public UserSessionDao userSessionDao() {
        // Same pattern as eventDao(), but stored in the sessionDao field.
        UserSessionDao userSessionDao;
        if (this.sessionDao != null) {
            return this.sessionDao;
        }
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new SessionDaoImpl(this);
            }
            userSessionDao = this.sessionDao;
        }
        return userSessionDao;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes that its implementation reports through
        // getRequiredConverters, for RoomDatabase to look up.
        HashMap hashMap = new HashMap();
        hashMap.put(UserSessionDao.class, SessionDaoImpl.getRequiredConverters());
        hashMap.put(EventDao.class, EventDaoImpl.getRequiredConverters());
        hashMap.put(SeriesDao.class, SeriesDaoImpl.getRequiredConverters());
        hashMap.put(SeriesEventDao.class, SeriesEventDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
