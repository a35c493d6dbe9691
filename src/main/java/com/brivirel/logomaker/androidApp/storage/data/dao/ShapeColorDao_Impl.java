/*
 * Implements ShapeColorDao on a RoomDatabase. The constructor builds two insert adapters and one
 * shared delete statement, and each method then borrows one of them. Both insert adapters bind the
 * same five columns in the same order. ShapeKind values pass through __ShapeKind_enumToString on
 * the way in and __ShapeKind_stringToEnum on the way out, so those two switches must list the same
 * names. The suspending inserts hand a Callable to CoroutinesRoom.execute. getByKeys and
 * deleteByKeys run on the caller's thread after asserting that no suspending transaction is open,
 * and every database step sits between beginTransaction and an endTransaction in finally.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor;
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the ShapeColor table. The two insert adapters differ only in their conflict policy,
 * ABORT or REPLACE.
 */
public final class ShapeColorDao_Impl implements ShapeColorDao {
  /**
   * The database every adapter and statement here was built on; all transactions in this class
   * open and close on it.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertShapeColor; its query aborts on an id clash.
   */
  public final androidx.room.EntityInsertionAdapter<ShapeColor> __insertionAdapterOfShapeColor;

  /**
   * Used by insertOrReplaceShapeColor. It binds the same way as the abort adapter and differs only
   * in the conflict clause of its query.
   */
  public final androidx.room.EntityInsertionAdapter<ShapeColor> __replaceAdapterOfShapeColor;

  /**
   * A DELETE statement that deleteByKeys calls reuse. Each call acquires it, binds both
   * placeholders and must release it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKeys;

  public ShapeColorDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShapeColor = new androidx.room.EntityInsertionAdapter<ShapeColor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 auto-generate. Any other id is inserted as given, and a
        // clash aborts.
        return "INSERT OR ABORT INTO `ShapeColor` (`id`,`contentTypeId`,`shapeColorContentType`,`originalColorHex`,`overriddenColorHex`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ShapeColor entity) {
        // The id goes through nullif in the query. For example, id 0 with contentTypeId 7 inserts
        // a row with a fresh rowid, while id 12 writes row 12 or hits a clash.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentTypeId());
        // Nullable columns bind NULL explicitly. A kind is stored as the name returned by
        // __ShapeKind_enumToString.
        if (entity.getShapeColorContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, __ShapeKind_enumToString(entity.getShapeColorContentType()));
        }
        if (entity.getOriginalColorHex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOriginalColorHex());
        }
        if (entity.getOverriddenColorHex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOverriddenColorHex());
        }
      }
    };
    this.__replaceAdapterOfShapeColor = new androidx.room.EntityInsertionAdapter<ShapeColor>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes any row with a conflicting key and then inserts, so a clash yields a new
        // row rather than an exception.
        return "INSERT OR REPLACE INTO `ShapeColor` (`id`,`contentTypeId`,`shapeColorContentType`,`originalColorHex`,`overriddenColorHex`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ShapeColor entity) {
        // Binds slot for slot like the abort adapter, so a change to the column order must be made
        // in both adapters and both query strings.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentTypeId());
        if (entity.getShapeColorContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, __ShapeKind_enumToString(entity.getShapeColorContentType()));
        }
        if (entity.getOriginalColorHex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOriginalColorHex());
        }
        if (entity.getOverriddenColorHex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOverriddenColorHex());
        }
      }
    };
    // Compiled once for the DAO's lifetime; the contentTypeId and kind placeholders are filled on
    // each call.
    this.__preparedStmtOfDeleteByKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShapeColor WHERE contentTypeId = ? AND shapeColorContentType = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByKeys(final long contentTypeId, final ShapeKind shapeColorContentType) {
    // This throws when called inside a suspending transaction, because this blocking DAO method
    // would otherwise run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    // Acquired before binding. The finally below releases it even when the delete throws, so the
    // next caller can reuse it.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeys.acquire();
    _stmt.bindLong(1, contentTypeId);
    // A null kind binds NULL, and "shapeColorContentType = NULL" is never true in SQL, so nothing
    // is deleted.
    if (shapeColorContentType == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, __ShapeKind_enumToString(shapeColorContentType));
    }
    // The delete runs in its own transaction, which commits only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      // The count of removed rows is returned by executeUpdateDelete and discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is closed before the statement is handed back.
      __db.endTransaction();
      __preparedStmtOfDeleteByKeys.release(_stmt);
    }
  }

  @Override
  public List<ShapeColor> getByKeys(final long contentTypeId,
      final ShapeKind shapeColorContentType) {
    final String _sql = "SELECT * FROM ShapeColor WHERE contentTypeId = ? AND shapeColorContentType = ?";
    // Takes a pooled query object sized for two arguments; the inner finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, contentTypeId);
    // As in deleteByKeys, a null kind matches no rows and returns an empty list.
    if (shapeColorContentType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, __ShapeKind_enumToString(shapeColorContentType));
    }
    // The assertion runs after binding and before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false and null arguments leave out cursor copying and a cancellation signal, so this
      // blocking read runs to the end once started.
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name and a missing one throws, so the mapping does not depend on
        // the table's column order.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContentTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
        final int _cursorIndexOfShapeColorContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shapeColorContentType");
        final int _cursorIndexOfOriginalColorHex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originalColorHex");
        final int _cursorIndexOfOverriddenColorHex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "overriddenColorHex");
        // Sized to the row count; a pair with no rows yields an empty list, never null.
        final List<ShapeColor> _result = new ArrayList<ShapeColor>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ShapeColor _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpContentTypeId;
          _tmpContentTypeId = _cursor.getLong(_cursorIndexOfContentTypeId);
          final ShapeKind _tmpShapeColorContentType;
          // The kind is read without a null check. A NULL column still maps to null, because the
          // converter returns null for a null string.
          _tmpShapeColorContentType = __ShapeKind_stringToEnum(_cursor.getString(_cursorIndexOfShapeColorContentType));
          final String _tmpOriginalColorHex;
          // Both color strings may be NULL, so each is checked before it is read.
          if (_cursor.isNull(_cursorIndexOfOriginalColorHex)) {
            _tmpOriginalColorHex = null;
          } else {
            _tmpOriginalColorHex = _cursor.getString(_cursorIndexOfOriginalColorHex);
          }
          final String _tmpOverriddenColorHex;
          if (_cursor.isNull(_cursorIndexOfOverriddenColorHex)) {
            _tmpOverriddenColorHex = null;
          } else {
            _tmpOverriddenColorHex = _cursor.getString(_cursorIndexOfOverriddenColorHex);
          }
          // Values go into the constructor in the order id, contentTypeId, kind, original color,
          // overridden color.
          _item = new ShapeColor(_tmpId,_tmpContentTypeId,_tmpShapeColorContentType,_tmpOriginalColorHex,_tmpOverriddenColorHex);
          _result.add(_item);
        }
        // Marked successful so the read-only transaction ends with a commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor closes and the query returns to its pool before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertOrReplaceShapeColor(final ShapeColor shapeColor,
      final Continuation<? super Long> $completion) {
    // The true flag sends the Callable to Room's transaction executor, and its Long resumes the
    // suspended caller.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // The returned id is the new rowid. With REPLACE it can differ from the id passed in,
          // for example when an id of 0 is auto-assigned.
          final Long _result = __replaceAdapterOfShapeColor.insertAndReturnId(shapeColor);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertShapeColor(final ShapeColor shapeColor,
      final Continuation<? super Long> $completion) {
    // Same flow as insertOrReplaceShapeColor, but it goes through the abort adapter.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // A clash on a non-zero id throws instead of returning.
          final Long _result = __insertionAdapterOfShapeColor.insertAndReturnId(shapeColor);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The stored strings are the mixed-case constant names. Renaming a ShapeKind constant makes
   * existing rows unreadable.
   */
  public final String __ShapeKind_enumToString(final ShapeKind _value) {
    if (_value == null) {
      return null;
    }
    // Each constant maps to its exact name; for example, ShapeKind.Svg is stored as "Svg". A
    // constant missing from this switch throws, so a new ShapeKind constant needs a case here and
    // in __ShapeKind_stringToEnum.
    switch (_value) {
      case Shape: return "Shape";
      case Svg: return "Svg";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public final ShapeKind __ShapeKind_stringToEnum(final String _value) {
    // A NULL column yields a null kind instead of throwing.
    if (_value == null) {
      return null;
    }
    // Matching is case-sensitive. An unknown value throws IllegalArgumentException and fails the
    // whole getByKeys call.
    switch (_value) {
      case "Shape": return ShapeKind.Shape;
      case "Svg": return ShapeKind.Svg;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns no external converter classes; the two switch methods above convert ShapeKind.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
