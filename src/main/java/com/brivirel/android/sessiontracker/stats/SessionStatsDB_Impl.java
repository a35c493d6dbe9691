/*
 * Backs the SessionStatsDB Room database with two tables, session_stats and session_trigger_model,
 * at schema version 1. The open helper built in createOpenHelper creates, drops and validates
 * those tables, and forwards create, open and destructive-migration events to any registered
 * callbacks. onOpen stores the opened database and starts invalidation tracking, which watches
 * both tables. The two DAO accessors build their implementations on first use and then hand out
 * that same instance for the life of this database object.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionStatsDB_Impl extends SessionStatsDB {
  /**
   * Written once by sessionEventDao; volatile so the unlocked read there sees a fully constructed
   * DAO.
   */
  public volatile SessionStatsDao _sessionStatsDao;

  public volatile SessionTriggerDao _sessionTriggerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version; the two strings after the delegate are the identity and legacy
    // hashes Room checks against room_master_table when it opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // event_date receives the epoch-millisecond value produced by DateConverter, and
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER NOT NULL)");
        // Rows are keyed by tag alone, so a second row with an existing tag conflicts with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_trigger_model` (`tag` TEXT NOT NULL, `group` TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, `consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, `interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this row back on open and compares it with the identity hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a37d137931c79cd7b0c3c45429662462')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs when Room discards the old schema instead of migrating it; callbacks hear of it
        // only after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `session_stats`");
        _db.execSQL("DROP TABLE IF EXISTS `session_trigger_model`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // already have the open database to work with.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs before any migration step so FTS sync triggers cannot fire while tables are being
        // altered.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds;
        // the first mismatch returns a failed result naming the entity, and Room raises an error
        // instead of using the database.
        final HashMap<String, TableInfo.Column> _columnsSessionStats = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the column's position in the primary key: 1 for _id, 0 for every
        // column outside the key.
        _columnsSessionStats.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSessionStats.put("event_date", new TableInfo.Column("event_date", "INTEGER", true, 0, null, 1));
        _columnsSessionStats.put("session_event", new TableInfo.Column("session_event", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionStats = new TableInfo("session_stats", _columnsSessionStats, _foreignKeysSessionStats, _indicesSessionStats);
        final TableInfo _existingSessionStats = TableInfo.read(_db, "session_stats");
        // A difference in any column's type, nullability or key position, or in foreign keys or
        // indices, counts as a mismatch.
        if (!_infoSessionStats.equals(_existingSessionStats)) {
          return new RoomOpenHelper.ValidationResult(false, "session_stats(com.brivirel.android.sessiontracker.stats.SessionEvent).\n"
                  + " Expected:\n" + _infoSessionStats + "\n"
                  + " Found:\n" + _existingSessionStats);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionTriggerModel = new HashMap<String, TableInfo.Column>(9);
        // tag is the only primary-key column, matching PRIMARY KEY(`tag`) in createAllTables.
        _columnsSessionTriggerModel.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        _columnsSessionTriggerModel.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        _columnsSessionTriggerModel.put("start_offset", new TableInfo.Column("start_offset", "INTEGER", true, 0, null, 1));
        _columnsSessionTriggerModel.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
        _columnsSessionTriggerModel.put("repeat_count", new TableInfo.Column("repeat_count", "INTEGER", true, 0, null, 1));
        _columnsSessionTriggerModel.put("repeat_mode", new TableInfo.Column("repeat_mode", "INTEGER", true, 0, null, 1));
        _columnsSessionTriggerModel.put("consumed_count", new TableInfo.Column("consumed_count", "INTEGER", true, 0, null, 1));
        _columnsSessionTriggerModel.put("last_consumed_value", new TableInfo.Column("last_consumed_value", "INTEGER", true, 0, null, 1));
        _columnsSessionTriggerModel.put("interval_unit", new TableInfo.Column("interval_unit", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionTriggerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionTriggerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionTriggerModel = new TableInfo("session_trigger_model", _columnsSessionTriggerModel, _foreignKeysSessionTriggerModel, _indicesSessionTriggerModel);
        final TableInfo _existingSessionTriggerModel = TableInfo.read(_db, "session_trigger_model");
        if (!_infoSessionTriggerModel.equals(_existingSessionTriggerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "session_trigger_model(com.brivirel.android.sessiontracker.trigger.SessionTriggerModel).\n"
                  + " Expected:\n" + _infoSessionTriggerModel + "\n"
                  + " Found:\n" + _existingSessionTriggerModel);
        }
        // Both tables matched, so the schema is accepted with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a37d137931c79cd7b0c3c45429662462", "87010be801a9a19477b2ab6df3dc7829");
    // The callback methods above run when the helper from the configured factory opens the
    // database file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only the two named tables are
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_stats","session_trigger_model");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session_stats`");
      _db.execSQL("DELETE FROM `session_trigger_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file,
      // then VACUUM reclaims the freed space; VACUUM is skipped while an outer transaction is
      // still open because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SessionStatsDao sessionEventDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without a lock, and the
    // second null check under the lock stops two threads from each building a DAO.
    if (_sessionStatsDao != null) {
      return _sessionStatsDao;
    } else {
      synchronized(this) {
        if(_sessionStatsDao == null) {
          _sessionStatsDao = new SessionStatsDaoImpl(this);
        }
        return _sessionStatsDao;
      }
    }
  }

  @Override
  public SessionTriggerDao triggerDao() {
    // Same lazy pattern as sessionEventDao, keeping a single trigger DAO per database instance.
    if (_sessionTriggerDao != null) {
      return _sessionTriggerDao;
    } else {
      synchronized(this) {
        if(_sessionTriggerDao == null) {
          _sessionTriggerDao = new SessionTriggerDaoImpl(this);
        }
        return _sessionTriggerDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs supplied;
    // SessionStatsDaoImpl reports none because it creates its own DateConverter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionStatsDao.class, SessionStatsDaoImpl.getTypeConverters());
    _typeConvertersMap.put(SessionTriggerDao.class, SessionTriggerDaoImpl.emptyConverterList());
    return _typeConvertersMap;
  }
}
