/*
 * Runs the next_time_to_check DAO against a RoomDatabase on the calling thread. The constructor
 * prepares a reusable insert adapter and a shared delete statement. Each write runs inside a
 * transaction that is marked successful only after its statement returns, so a thrown error rolls
 * the write back. The read binds into a pooled query and, through a finally block, closes its
 * cursor and releases the query even when mapping fails.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NextTimeToCheckDaoImpl extends NextTimeToCheckDao {
  // Database that every statement and transaction below runs against.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NextTimeToCheckDbo> __insertionAdapterOfNextTimeToCheckDbo;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public NextTimeToCheckDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNextTimeToCheckDbo = new EntityInsertionAdapter<NextTimeToCheckDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 does not insert the literal
        // key 0. Any other id, such as 5, is stored as given. OR ABORT makes a key clash throw.
        return "INSERT OR ABORT INTO `next_time_to_check` (`id`,`next_time_to_check`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NextTimeToCheckDbo entity) {
        // Bind indexes follow the column order in the INSERT text: 1 is id and 2 is
        // next_time_to_check.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.nextTimeToCheck);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String query = "DELETE FROM next_time_to_check";
        return query;
      }
    };
  }

  @Override
  public void insert(final NextTimeToCheckDbo data) {
    // This is a blocking call, and the assertion rejects it when called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNextTimeToCheckDbo.insert(data);
      // This is reached only if the insert did not throw. Without it, endTransaction would roll
      // the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NextTimeToCheckDbo getNextTimeToCheck() {
    final String _sql = "SELECT * FROM next_time_to_check LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNextTimeToCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "next_time_to_check");
      final NextTimeToCheckDbo _result;
      // An empty table leaves the cursor with no first row, so null is returned instead of an
      // entity.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNextTimeToCheck;
        _tmpNextTimeToCheck = _cursor.getLong(_cursorIndexOfNextTimeToCheck);
        _result = new NextTimeToCheckDbo(_tmpId,_tmpNextTimeToCheck);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and is handed back only in
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned for reuse only after the transaction has ended, whether the
      // delete succeeded or threw.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since both columns are read and bound as plain longs.
    return Collections.emptyList();
  }
}
