/*
 * Implements ShapeEffectStrokeDao on a RoomDatabase. The constructor builds an insert adapter, an
 * update adapter and a shared delete statement once, and each suspending method uses one of them.
 * Every method gives a Callable to CoroutinesRoom.execute with the transaction flag set. getById
 * binds its query before that dispatch and maps at most one row by column name. The static access$
 * methods return a field of a given instance; update reads its adapter through one of them, while
 * the other methods use the fields directly.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every operation runs on the database's write path with its own transaction, and ends it in
 * finally whether the statement succeeds or throws.
 */
public final class ShapeEffectStrokeDao_Impl implements ShapeEffectStrokeDao {
    /**
     * The database all adapters were built on and on which every transaction here opens.
     */
    public final RoomDatabase __db;
    /**
     * Used by insert; its query aborts on an id clash.
     */
    public final EntityInsertionAdapter<LayerEffect.Stroke> __insertionAdapterOfStroke;
    /**
     * Compiled once and shared by deleteById calls, which acquire it and release it around each
     * use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Used by update. It binds eight slots, and the eighth is the id in the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<LayerEffect.Stroke> __updateAdapterOfStroke;

    public ShapeEffectStrokeDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Column order in the query must match the bind indexes 1 to 7; adding a column means
        // shifting every later index in both adapters.
        this.__insertionAdapterOfStroke = new EntityInsertionAdapter<LayerEffect.Stroke>(__db) {
            @Override
            public String createQuery() {
                // Binding an id of 0 turns into NULL through nullif, so SQLite assigns a fresh
                // rowid; any nonzero id is stored as given and aborts on a clash.
                return "INSERT OR ABORT INTO `ShapeEffectStroke` (`id`,`size`,`dash`,`gap`,`offset`,`opacity`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LayerEffect.Stroke stroke) {
                statement.bindLong(1, stroke.getId());
                // Float fields are widened to double here; getById narrows them back with
                // getFloat.
                statement.bindDouble(2, stroke.getSize());
                statement.bindDouble(3, stroke.getDash());
                statement.bindDouble(4, stroke.getGap());
                statement.bindDouble(5, stroke.getOffset());
                statement.bindDouble(6, stroke.getOpacity());
                // Color is bound as a long but read back with getInt, so only values that fit in
                // an int survive a round trip.
                statement.bindLong(7, stroke.getColor());
            }
        };
        this.__updateAdapterOfStroke = new EntityDeletionOrUpdateAdapter<LayerEffect.Stroke>(__db) {
            @Override
            public String createQuery() {
                // The id is both set and matched, so an update never moves a row to a new id; a
                // stroke whose id has no row changes nothing.
                return "UPDATE OR ABORT `ShapeEffectStroke` SET `id` = ?,`size` = ?,`dash` = ?,`gap` = ?,`offset` = ?,`opacity` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LayerEffect.Stroke stroke) {
                // Slots 1 to 7 use the same order as the insert adapter.
                statement.bindLong(1, stroke.getId());
                statement.bindDouble(2, stroke.getSize());
                statement.bindDouble(3, stroke.getDash());
                statement.bindDouble(4, stroke.getGap());
                statement.bindDouble(5, stroke.getOffset());
                statement.bindDouble(6, stroke.getOpacity());
                statement.bindLong(7, stroke.getColor());
                // Slot 8 feeds the WHERE clause and must stay the same id as slot 1.
                statement.bindLong(8, stroke.getId());
            }
        };
        // Deletes by id. A missing id deletes nothing and does not throw.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ShapeEffectStroke WHERE id = ?";
            }
        };
    }

    /**
     * Each static accessor returns one field of the instance passed in.
     */
    public static RoomDatabase access$getDb(final ShapeEffectStrokeDao_Impl shapeEffectStrokeDao) {
        return shapeEffectStrokeDao.__db;
    }

    public static EntityInsertionAdapter access$getInsertionAdapterOfStroke(final ShapeEffectStrokeDao_Impl shapeEffectStrokeDao) {
        return shapeEffectStrokeDao.__insertionAdapterOfStroke;
    }

    public static EntityDeletionOrUpdateAdapter access$getUpdateAdapterOfStroke(final ShapeEffectStrokeDao_Impl shapeEffectStrokeDao) {
        return shapeEffectStrokeDao.__updateAdapterOfStroke;
    }

    public static SharedSQLiteStatement access$getPreparedStmtOfDeleteById(final ShapeEffectStrokeDao_Impl shapeEffectStrokeDao) {
        return shapeEffectStrokeDao.__preparedStmtOfDeleteById;
    }

    /**
     * No type converters are needed because every column binds as a plain long or double.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
        // The true flag sends the Callable to Room's transaction executor, and the suspended
        // caller resumes with Unit once it returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and released in finally,
                // so it is handed back even when the delete throws.
                final SupportSQLiteStatement statement = ShapeEffectStrokeDao_Impl.this.__preparedStmtOfDeleteById.acquire();
                // The id is bound on the acquired statement before the transaction opens.
                statement.bindLong(1, id);
                ShapeEffectStrokeDao_Impl.this.__db.beginTransaction();
                try {
                    // A missing id removes no row, and the transaction still commits.
                    statement.executeUpdateDelete();
                    ShapeEffectStrokeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ShapeEffectStrokeDao_Impl.this.__db.endTransaction();
                    ShapeEffectStrokeDao_Impl.this.__preparedStmtOfDeleteById.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final long id, final Continuation<? super LayerEffect.Stroke> continuation) {
        // The query object is built on the calling thread and released in the inner finally after
        // the cursor closes; it cannot be reused after this call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ShapeEffectStroke WHERE id = ?", 1);
        query.bindLong(1, id);
        // Unlike the write methods, this call passes a cancellation signal. The Callable captures
        // the query bound above.
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<LayerEffect.Stroke>() {
            @Override
            public LayerEffect.Stroke call() {
                ShapeEffectStrokeDao_Impl.this.__db.beginTransaction();
                try {
                    // The read runs inside its own transaction so it sees one consistent state,
                    // and a cancellation signal lets the coroutine abort it.
                    final Cursor cursor = DBUtil.query(ShapeEffectStrokeDao_Impl.this.__db, query, false, null);
                    try {
                        // getColumnIndexOrThrow fails the whole call if the result lacks one of
                        // these columns.
                        final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        final int cursorIndexOfDash = CursorUtil.getColumnIndexOrThrow(cursor, "dash");
                        final int cursorIndexOfGap = CursorUtil.getColumnIndexOrThrow(cursor, "gap");
                        final int cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                        final int cursorIndexOfOpacity = CursorUtil.getColumnIndexOrThrow(cursor, "opacity");
                        final int cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                        LayerEffect.Stroke stroke;
                        // Only the first row is used; when no row has this id the result is null,
                        // not an exception.
                        if (cursor.moveToFirst()) {
                            // Columns are looked up by name, so reordering table columns does not
                            // break this mapping.
                            stroke = new LayerEffect.Stroke(cursor.getLong(cursorIndexOfId), cursor.getFloat(cursorIndexOfSize), cursor.getFloat(cursorIndexOfDash), cursor.getFloat(cursorIndexOfGap), cursor.getFloat(cursorIndexOfOffset), cursor.getFloat(cursorIndexOfOpacity), cursor.getInt(cursorIndexOfColor));
                        }
                        else {
                            stroke = null;
                        }
                        // Marked successful even when no row was found, so an empty read still
                        // commits.
                        ShapeEffectStrokeDao_Impl.this.__db.setTransactionSuccessful();
                        return stroke;
                    }
                    finally {
                        // The cursor closes before the query is released, and both happen before
                        // the outer finally ends the transaction.
                        cursor.close();
                        query.release();
                    }
                }
                finally {
                    ShapeEffectStrokeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final LayerEffect.Stroke stroke, final Continuation<? super Long> continuation) {
        // Runs on Room's transaction executor and resumes the caller with the new row id.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The transaction wraps a single insert, so an abort on a clashing id rolls it
                // back and the exception reaches the caller.
                ShapeEffectStrokeDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the rowid SQLite assigned, which differs from the stroke's id
                    // whenever that id was 0.
                    final long insertedId = ShapeEffectStrokeDao_Impl.this.__insertionAdapterOfStroke.insertAndReturnId(stroke);
                    ShapeEffectStrokeDao_Impl.this.__db.setTransactionSuccessful();
                    return insertedId;
                }
                finally {
                    ShapeEffectStrokeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final LayerEffect.Stroke stroke, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ShapeEffectStrokeDao_Impl.this.__db.beginTransaction();
                try {
                    // The update goes through the same adapter as the field, so it shares the
                    // transaction opened just above.
                    ShapeEffectStrokeDao_Impl.access$getUpdateAdapterOfStroke(ShapeEffectStrokeDao_Impl.this).handle(stroke);
                    ShapeEffectStrokeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ShapeEffectStrokeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
