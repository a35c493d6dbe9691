/*
 * Implements Layer data access by binding each Layer into numbered SQL parameters and rebuilding
 * Layers from named cursor columns. The constructor builds an insertion adapter, a deletion
 * adapter, an update adapter and a shared delete-by-document statement, all on the same
 * RoomDatabase. Each suspend method hands a Callable to CoroutinesRoom.execute. That Callable
 * opens a transaction, runs one of those statements, marks success and ends the transaction.
 * Writes and reads must agree on one column layout: the nested Transform and Rect are written to
 * columns 8 to 14 and rebuilt from the null pattern of those same columns.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.brivirel.logomaker.androidApp.storage.data.entity.Layer;
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerKind;
import com.brivirel.logomaker.androidApp.storage.data.entity.Rect;
import com.brivirel.logomaker.androidApp.storage.data.entity.Transform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Layer table. Layer's embedded Transform and its Rect are flattened into the
 * columns rotationRadians through bottom, and a null part becomes all-null columns.
 */
public final class LayerDao_Impl implements LayerDao {
  /**
   * Every adapter and statement below is created against this database. Each suspend method also
   * begins and ends its transaction on this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole Layer as a new row and yields the assigned rowid. Only insertPageAndGetId uses
   * it.
   */
  public final androidx.room.EntityInsertionAdapter<Layer> __insertionAdapterOfLayer;

  /**
   * Binds only layerId, so any Layer carrying the right key deletes that row. Only deletePage uses
   * it.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<Layer> __deletionAdapterOfLayer;

  /**
   * Rewrites every column of the row whose layerId matches. Only updatePage uses it.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<Layer> __updateAdapterOfLayer;

  /**
   * Pooled DELETE keyed by documentId. Each deletePageById call acquires it, binds it by hand and
   * releases it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDocumentId;

  /**
   * Only stores the database and builds the four statement holders. No SQL runs until one of the
   * suspend methods is called.
   */
  public LayerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT fails the whole statement on a key clash. insertPageAndGetId therefore never
    // overwrites an existing layer, and a failed insert leaves no partial row.
    this.__insertionAdapterOfLayer = new androidx.room.EntityInsertionAdapter<Layer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a layerId of 0 into NULL, so SQLite assigns a new rowid. For example,
        // layerId 0 gets the next free id, while layerId 7 is stored as 7 and aborts if 7 already
        // exists.
        return "INSERT OR ABORT INTO `Layer`"
                + " (`layerId`,`documentId`,`layer_uuid`,`opacity`,`order`,`layerContentType`,`contentTypeId`,`rotationRadians`,`isFlippedHorizontally`,`isFlippedVertically`,`left`,`top`,`right`,`bottom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final Layer entity) {
        // Binding positions 1 to 14 must match the column list in createQuery exactly. Reordering
        // one side without the other stores values in the wrong columns.
        statement.bindLong(1, entity.getLayerId());
        // documentId has no null branch, so every written row carries a document id.
        // deletePageById and getPagesForDocument select rows by exactly this value.
        statement.bindLong(2, entity.getDocumentId());
        // A null uuid is written as SQL NULL. getPagesForDocument checks isNull before reading it,
        // so a null uuid survives the round trip.
        if (entity.getLayerUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLayerUuid());
        }
        statement.bindDouble(4, entity.getOpacity());
        // order is an SQL keyword. This column works only because the statement wraps each column
        // name in backticks, and an edit that drops the quoting would fail to compile.
        statement.bindLong(5, entity.getOrder());
        if (entity.getLayerContentType() == null) {
          statement.bindNull(6);
        } else {
          // The enum is stored by its name text, so renaming a LayerKind constant breaks reading
          // rows written before the rename.
          statement.bindString(6, __LayerKind_enumToString(entity.getLayerContentType()));
        }
        statement.bindLong(7, entity.getContentTypeId());
        // The transform is read once into a local, so the null check and all the field reads below
        // use the same Transform.
        final Transform _tmpTransform = entity.getTransform();
        // A null transform leaves columns 8 to 14 all NULL. The reader treats that all-null
        // pattern as "no transform", which keeps the round trip symmetric.
        if (_tmpTransform != null) {
          // Rotation is stored exactly as given, with no normalisation in this code. A value of
          // 7.0 stays 7.0 rather than wrapping to a smaller angle.
          statement.bindDouble(8, _tmpTransform.getRotationRadians());
          // Booleans are stored as 0 or 1, and the reader maps any nonzero value back to true.
          final int _tmp = _tmpTransform.isFlippedHorizontally() ? 1 : 0;
          statement.bindLong(9, _tmp);
          final int _tmp_1 = _tmpTransform.isFlippedVertically() ? 1 : 0;
          statement.bindLong(10, _tmp_1);
          // The rect is reached only through the transform. A Layer can store edges only when it
          // also has a transform.
          final Rect _tmpRect = _tmpTransform.getRect();
          // A null rect inside a present transform nulls only columns 11 to 14. The reader then
          // rebuilds a Transform holding a null rect.
          if (_tmpRect != null) {
            statement.bindDouble(11, _tmpRect.getLeft());
            statement.bindDouble(12, _tmpRect.getTop());
            statement.bindDouble(13, _tmpRect.getRight());
            statement.bindDouble(14, _tmpRect.getBottom());
          } else {
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    // Deletes by primary key only, so the other fields of the passed entity are ignored.
    this.__deletionAdapterOfLayer = new androidx.room.EntityDeletionOrUpdateAdapter<Layer>(__db) {
      @Override
      public String createQuery() {
        // Matching by layerId removes at most that key's row. An unknown layerId removes nothing
        // and raises no error.
        return "DELETE FROM `Layer` WHERE `layerId` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final Layer entity) {
        statement.bindLong(1, entity.getLayerId());
      }
    };
    // Column 15 binds the WHERE layerId. Because column 1 also sets layerId to the same value, the
    // key never changes through this statement.
    this.__updateAdapterOfLayer = new androidx.room.EntityDeletionOrUpdateAdapter<Layer>(__db) {
      // All fourteen columns are overwritten. Any field left at a default value in the passed
      // Layer replaces what was stored.
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation roll back this statement and surface as an
        // exception, not silently skip the row.
        return "UPDATE OR ABORT `Layer` SET `layerId` = ?,`documentId` = ?,`layer_uuid` = ?,`opacity` = ?,`order` = ?,`layerContentType` = ?,`contentTypeId` = ?,`rotationRadians` = ?,`isFlippedHorizontally` = ?,`isFlippedVertically` = ?,`left` = ?,`top` = ?,`right` = ?,`bottom` = ? WHERE `layerId` = ?";
      }

      // Positions 1 to 14 repeat the insertion adapter's binding exactly, including the null
      // handling for uuid, kind, transform and rect. A change to one bind method needs the same
      // change in the other, or inserted and updated rows will differ in layout.
      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final Layer entity) {
        statement.bindLong(1, entity.getLayerId());
        statement.bindLong(2, entity.getDocumentId());
        if (entity.getLayerUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLayerUuid());
        }
        statement.bindDouble(4, entity.getOpacity());
        statement.bindLong(5, entity.getOrder());
        if (entity.getLayerContentType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __LayerKind_enumToString(entity.getLayerContentType()));
        }
        statement.bindLong(7, entity.getContentTypeId());
        final Transform _tmpTransform = entity.getTransform();
        if (_tmpTransform != null) {
          statement.bindDouble(8, _tmpTransform.getRotationRadians());
          final int _tmp = _tmpTransform.isFlippedHorizontally() ? 1 : 0;
          statement.bindLong(9, _tmp);
          final int _tmp_1 = _tmpTransform.isFlippedVertically() ? 1 : 0;
          statement.bindLong(10, _tmp_1);
          final Rect _tmpRect = _tmpTransform.getRect();
          if (_tmpRect != null) {
            statement.bindDouble(11, _tmpRect.getLeft());
            statement.bindDouble(12, _tmpRect.getTop());
            statement.bindDouble(13, _tmpRect.getRight());
            statement.bindDouble(14, _tmpRect.getBottom());
          } else {
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // For example, a Layer with layerId 5 binds 5 at position 1 and again at position 15. Both
        // SET and WHERE then name row 5.
        statement.bindLong(15, entity.getLayerId());
      }
    };
    // SharedSQLiteStatement reuses one compiled statement. acquire and release must be paired, or
    // later callers get a fresh statement each time.
    this.__preparedStmtOfDeleteByDocumentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the adapters, this statement has no entity bind method. deletePageById binds the
        // documentId into parameter 1 itself.
        final String _query = "DELETE FROM Layer WHERE documentId = ?";
        return _query;
      }
    };
  }

  /**
   * handle returns the number of rows deleted, and that count is discarded here. The caller cannot
   * tell a removed row from a missing one.
   */
  @Override
  public Object deletePage(final Layer layer,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the block in a transaction context off the caller's thread. The explicit
    // begin and end inside then nest within it.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // beginTransaction sits before the try, so the finally block only ends a transaction that
        // was actually opened.
        __db.beginTransaction();
        try {
          // This runs the deletion adapter, so the row whose layerId matches is removed.
          __deletionAdapterOfLayer.handle(layer);
          // Reached only if handle returns normally. An exception skips this line, so
          // endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The caller must copy the returned id into its Layer before updatePage or deletePage can reach
   * the row. Both match on layerId, and a Layer inserted with layerId 0 still carries 0.
   */
  @Override
  public Object insertPageAndGetId(final Layer layer,
      final Continuation<? super Long> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid SQLite assigned, which is the new id when layerId
          // was 0. Under OR ABORT a duplicate key throws instead.
          final Long _result = __insertionAdapterOfLayer.insertAndReturnId(layer);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Completes with Unit. The changed-row count from handle is dropped, so the caller cannot tell
   * whether any row matched.
   */
  @Override
  public Object updatePage(final Layer layer,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // Matches by layerId. If no row has that id, nothing changes and no error is raised.
          __updateAdapterOfLayer.handle(layer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Despite the parameter name, every layer whose documentId matches is deleted. A document with
   * no layers is a no-op.
   */
  @Override
  public Object deletePageById(final long documentId,
      final Continuation<? super Unit> $completion) {
    // Runs the pooled DELETE in its own transaction. The number of rows that executeUpdateDelete
    // reports is discarded.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // acquire runs inside call() on the executor thread, so binding and execution happen on
        // the same thread.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDocumentId.acquire();
        // The argument is bound before the transaction starts. The statement is released in
        // finally whether or not the delete throws.
        _stmt.bindLong(1, documentId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction. The statement returns to the pool only once the
          // delete is committed or rolled back.
          __preparedStmtOfDeleteByDocumentId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The query is built and bound on the caller's thread, while the cursor walk runs on the
   * executor. The result holds one Layer per matching row.
   */
  @Override
  public Object getPagesForDocument(final long documentId,
      final Continuation<? super List<Layer>> $completion) {
    // SELECT * is safe against column order here because every column is located by name below,
    // not by position.
    final String _sql = "SELECT * FROM Layer WHERE documentId = ?";
    // The pooled query is released in the inner finally after the cursor closes. It must not be
    // used after call() returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, documentId);
    // The cancellation signal lets the coroutine cancel the running query when the caller is
    // cancelled.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Layer>>() {
      @Override
      public List<Layer> call() {
        // The read is wrapped in a transaction so the cursor sees one consistent snapshot.
        __db.beginTransaction();
        try {
          // Runs the bound query. The finally block below closes this cursor before the pooled
          // query is released.
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so a missing column throws rather than reading the
            // wrong index.
            final int _cursorIndexOfLayerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "layerId");
            final int _cursorIndexOfDocumentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
            final int _cursorIndexOfLayerUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "layer_uuid");
            final int _cursorIndexOfOpacity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
            final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfLayerContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "layerContentType");
            final int _cursorIndexOfContentTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
            final int _cursorIndexOfRotationRadians = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rotationRadians");
            final int _cursorIndexOfIsFlippedHorizontally = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFlippedHorizontally");
            final int _cursorIndexOfIsFlippedVertically = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFlippedVertically");
            final int _cursorIndexOfLeft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "left");
            final int _cursorIndexOfTop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfRight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "right");
            final int _cursorIndexOfBottom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bottom");
            // Presizing uses the row count. An empty result gives an empty list, never null.
            final List<Layer> _result = new ArrayList<Layer>(_cursor.getCount());
            // Each pass turns the current row into one Layer. The list keeps the cursor's order,
            // which is neither sorted by order nor by layerId, since the query has no ORDER BY.
            while (_cursor.moveToNext()) {
              final Layer _item;
              final long _tmpLayerId;
              // layerId and documentId are read with no null check. This DAO always binds both
              // with bindLong, so its own writes never leave them NULL.
              _tmpLayerId = _cursor.getLong(_cursorIndexOfLayerId);
              final long _tmpDocumentId;
              _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
              final String _tmpLayerUuid;
              // Mirrors the insert's null branch, so a stored NULL uuid reads back as null rather
              // than an empty string.
              if (_cursor.isNull(_cursorIndexOfLayerUuid)) {
                _tmpLayerUuid = null;
              } else {
                _tmpLayerUuid = _cursor.getString(_cursorIndexOfLayerUuid);
              }
              final float _tmpOpacity;
              // The value is read as float although it is bound with bindDouble, so precision
              // beyond float is lost on read.
              _tmpOpacity = _cursor.getFloat(_cursorIndexOfOpacity);
              final long _tmpOrder;
              _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
              final LayerKind _tmpLayerContentType;
              // A NULL column maps to a null kind, and an unrecognised string throws
              // IllegalArgumentException, which fails the whole query.
              _tmpLayerContentType = __LayerKind_stringToEnum(_cursor.getString(_cursorIndexOfLayerContentType));
              final long _tmpContentTypeId;
              _tmpContentTypeId = _cursor.getLong(_cursorIndexOfContentTypeId);
              final Transform _tmpTransform;
              // The embedded transform is only absent when all of its columns are null
              if (_cursor.isNull(_cursorIndexOfRotationRadians) && _cursor.isNull(_cursorIndexOfIsFlippedHorizontally) && _cursor.isNull(_cursorIndexOfIsFlippedVertically) && _cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfBottom)) {
                _tmpTransform = null;
              } else {
                final double _tmpRotationRadians;
                // The rotation and flag columns are read without null checks. Where only the rect
                // columns hold values, a NULL here reads as 0 or false.
                _tmpRotationRadians = _cursor.getDouble(_cursorIndexOfRotationRadians);
                final boolean _tmpIsFlippedHorizontally;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFlippedHorizontally);
                _tmpIsFlippedHorizontally = _tmp != 0;
                final boolean _tmpIsFlippedVertically;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFlippedVertically);
                _tmpIsFlippedVertically = _tmp_1 != 0;
                final Rect _tmpRect;
                // The rect is null only when all four edges are NULL. A partly null rect reads its
                // NULL edges as 0.0.
                if (_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfTop) && _cursor.isNull(_cursorIndexOfRight) && _cursor.isNull(_cursorIndexOfBottom)) {
                  _tmpRect = null;
                } else {
                  final double _tmpLeft;
                  _tmpLeft = _cursor.getDouble(_cursorIndexOfLeft);
                  final double _tmpTop;
                  _tmpTop = _cursor.getDouble(_cursorIndexOfTop);
                  final double _tmpRight;
                  _tmpRight = _cursor.getDouble(_cursorIndexOfRight);
                  final double _tmpBottom;
                  _tmpBottom = _cursor.getDouble(_cursorIndexOfBottom);
                  // The Rect arguments follow columns 11 to 14 in the same order: left, top,
                  // right, bottom.
                  _tmpRect = new Rect(_tmpLeft, _tmpTop, _tmpRight, _tmpBottom);
                }
                // Transform takes the rect first, then rotation and the two flags. The columns
                // store rotation first, so the argument order differs from the column order.
                _tmpTransform = new Transform(_tmpRect, _tmpRotationRadians, _tmpIsFlippedHorizontally, _tmpIsFlippedVertically);
              }
              // The constructor order differs from the column order. The transform comes fourth,
              // after the uuid and before opacity.
              _item = new Layer(_tmpLayerId,_tmpDocumentId,_tmpLayerUuid,_tmpTransform,_tmpOpacity,_tmpOrder,_tmpLayerContentType,_tmpContentTypeId);
              _result.add(_item);
            }
            // A read-only transaction is marked successful only so endTransaction commits rather
            // than rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the pooled query is released. Both happen before
            // endTransaction in the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Null passes through as null. The default branch is reached only if LayerKind gains a constant
   * not listed here.
   */
  public final String __LayerKind_enumToString(final LayerKind _value) {
    if (_value == null) {
      return null;
    }
    // Each case returns the constant's own name. The stored text therefore matches one of the
    // cases in __LayerKind_stringToEnum and reads back as the same constant.
    switch (_value) {
      case SHAPE: return "SHAPE";
      case IMAGE: return "IMAGE";
      case TEXT: return "TEXT";
      case SVG: return "SVG";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive, so "shape" throws where "SHAPE" succeeds.
   */
  public final LayerKind __LayerKind_stringToEnum(final String _value) {
    // Returning null first also keeps the String switch below from running, since a switch on a
    // null String throws NullPointerException.
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "SHAPE": return LayerKind.SHAPE;
      case "IMAGE": return LayerKind.IMAGE;
      case "TEXT": return LayerKind.TEXT;
      case "SVG": return LayerKind.SVG;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Room calls this to learn which type converters the DAO needs. The enum mapping here is
   * handwritten, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
