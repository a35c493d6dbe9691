/*
 * Implements AnalyticsDatabase on Room's SQLite layer. createOpenHelper supplies the callbacks
 * Room runs around opening: creating the two event tables at schema version 1, switching on
 * foreign keys, and checking that existing tables match the expected columns, keys and index.
 * createInvalidationTracker, clearAllTables and appEventDao cover change tracking, wiping and lazy
 * creation of the DAO, which shares this database and its transactions.
 */
package com.brivirel.android.event.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // volatile so that a DAO built inside the synchronized block is seen fully constructed by
  // threads taking the unlocked path in appEventDao.
  public volatile AppEventDao _appEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, compared with the version stored in the database file to decide
    // whether migration is needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // app_events keeps one row per event id with created and updated times and a count;
        // app_events_data keeps its key/value pairs keyed on (event_id, key), and its rows are
        // deleted along with their app_events row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room checks the identity hash stored here on each open against the first hash passed to
        // RoomOpenHelper below, so both must match these table definitions.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07deed54ffbcf3ff608f768c5003580a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_events`");
        _db.execSQL("DROP TABLE IF EXISTS `app_events_data`");
        // Registered callbacks are told that the tables were dropped, meaning stored data was
        // lost.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off per connection by default, so without this the
        // ON DELETE CASCADE from app_events to app_events_data would not apply.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Connects the invalidation tracker to this connection so that writes to the tracked
        // tables can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQLite type, NOT NULL flag and position in the primary key,
        // where 0 means the column is not part of it; event_id is the only key column here.
        final HashMap<String, TableInfo.Column> _columnsAppEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsAppEvents.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvents.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvents.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEvents = new TableInfo("app_events", _columnsAppEvents, _foreignKeysAppEvents, _indicesAppEvents);
        final TableInfo _existingAppEvents = TableInfo.read(_db, "app_events");
        // On a mismatch the result carries the expected and found schemas, and Room refuses to use
        // a table of another shape.
        if (! _infoAppEvents.equals(_existingAppEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events(com.brivirel.android.event.db.AppEventInfo).\n"
                  + " Expected:\n" + _infoAppEvents + "\n"
                  + " Found:\n" + _existingAppEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsAppEventsData = new HashMap<String, TableInfo.Column>(3);
        _columnsAppEventsData.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // key has position 2, so the primary key is (event_id, key) in that order, matching the
        // CREATE statement.
        _columnsAppEventsData.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEventsData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEventsData = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments give ON DELETE CASCADE and then ON UPDATE NO ACTION, the same as the
        // table's CREATE statement.
        _foreignKeysAppEventsData.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION",Arrays.asList("event_id"),Arrays.asList("event_id")));
        final HashSet<TableInfo.Index> _indicesAppEventsData = new HashSet<TableInfo.Index>(1);
        _indicesAppEventsData.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList("event_id","key")));
        final TableInfo _infoAppEventsData = new TableInfo("app_events_data", _columnsAppEventsData, _foreignKeysAppEventsData, _indicesAppEventsData);
        final TableInfo _existingAppEventsData = TableInfo.read(_db, "app_events_data");
        if (! _infoAppEventsData.equals(_existingAppEventsData)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events_data(com.brivirel.android.event.db.AppEventData).\n"
                  + " Expected:\n" + _infoAppEventsData + "\n"
                  + " Found:\n" + _existingAppEventsData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
    // The helper opens the configured file name with the callback above, through the SQLite
    // factory that the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are watched, and no shadow tables or views are involved.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_events","app_events_data");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so a call on the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `app_events`");
      _db.execSQL("DELETE FROM `app_events_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The WAL checkpoint moves pending changes into the main file and VACUUM then compacts it;
      // VACUUM cannot run inside a transaction, so it is skipped while one is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters and reports an empty list.
    _typeConvertersMap.put(AppEventDao.class, AppEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppEventDao appEventDao() {
    // The unlocked read avoids the monitor once the DAO exists, and the second check inside the
    // lock stops two threads from building two DAOs.
    if (_appEventDao != null) {
      return _appEventDao;
    } else {
      synchronized(this) {
        if(_appEventDao == null) {
          _appEventDao = new AppEventDao_Impl(this);
        }
        return _appEventDao;
      }
    }
  }
}
