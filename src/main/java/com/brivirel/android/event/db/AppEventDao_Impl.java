/*
 * Implements AppEventDao with SQL on the Room database. Two insertion adapters bind AppEventInfo
 * and AppEventData objects to INSERT OR REPLACE statements, and findById maps one app_events row
 * back to an AppEventInfo. insertEvent runs the inherited lookup, merge and insert steps inside
 * one transaction.
 */
package com.brivirel.android.event.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.event.Event2;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppEventDao_Impl extends AppEventDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<AppEventInfo> infoInsertionAdapter;

  public final EntityInsertionAdapter<AppEventData> dataInsertionAdapter;

  public AppEventDao_Impl(RoomDatabase database) {
    this.database = database;
    this.infoInsertionAdapter = new EntityInsertionAdapter<AppEventInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means an event_id already present is replaced, so the counters merged by
        // insertEvent overwrite the stored ones.
        return "INSERT OR REPLACE INTO `app_events` (`event_id`,`created`,`updated`,`count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEventInfo value) {
        if (value.eventId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.eventId);
        }

        stmt.bindLong(2, value.created);

        stmt.bindLong(3, value.updated);
        stmt.bindLong(4, value.count);
      }
    };
    this.dataInsertionAdapter = new EntityInsertionAdapter<AppEventData>(database) {
      @Override
      public String createQuery() {
        // Here the conflict is on (event_id, key): a repeated key gets its new value, while stored
        // keys that the new event lacks keep their rows.
        return "INSERT OR REPLACE INTO `app_events_data` (`event_id`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEventData value) {
        if (value.eventId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.eventId);
        }

        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }

        if (value.value == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.value);
        }
      }
    };
  }

  @Override
  public void insertInfo(AppEventInfo info) {
    this.database.assertNotSuspendingTransaction();
    // Each insert opens its own transaction; when called from insertEvent it nests in the outer
    // one and is committed only when that one ends successfully.
    this.database.beginTransaction();
    try {
      this.infoInsertionAdapter.insert(info);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertData(List<AppEventData> data) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.dataInsertionAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertEvent(Event2 event) {
    // With a single transaction, the lookup, merge and both inserts commit or roll back together,
    // so a failed data insert cannot leave an updated count behind.
    this.database.beginTransaction();
    try {
      super.insertEvent(event);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public AppEventInfo findById(String id) {
    final String _sql = "SELECT * FROM app_events WHERE event_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    this.database.assertNotSuspendingTransaction();
    AppEventInfo _result = null;
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Only the first row is read; event_id is the primary key, so there is at most one, and no
      // row gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        // The constructor first sets created, updated and count to now, now and 1, and the lines
        // below overwrite them with stored values; eventData stays null.
        _result = new AppEventInfo(_tmpEventId);
        _result.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.count = _cursor.getLong(_cursorIndexOfCount);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
