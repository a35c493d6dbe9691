/*
 * Stores TextEffect.Glow rows, each an id plus x and y offset, radius, opacity and color, and
 * loads them by id. The constructor builds an insert, an update and a delete-by-id statement on
 * one RoomDatabase, and the anonymous callables reach them through the final fields. insertItem,
 * updateItem and deleteById each run one statement between beginTransaction,
 * setTransactionSuccessful and endTransaction under CoroutinesRoom.execute, resuming the
 * continuation with the new id or with Unit. findById maps at most one row back into a Glow.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.GlowDao;
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style data access for the Glow table: every public operation runs through
 * CoroutinesRoom.execute inside its own transaction and is suspended on the given continuation.
 */
public final class GlowDao_Impl implements GlowDao {
    /**
     * Shared by every callable below, which begin and end their transactions on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TextEffect.Glow> glowInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<TextEffect.Glow> glowUpdateAdapter;
    /**
     * Holds the delete-by-id SQL; deleteById must pair each acquire with a release so the compiled
     * statement can be reused.
     */
    public final SharedSQLiteStatement glowDeleteAdapter;

    public GlowDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.glowInsertionAdapter = new EntityInsertionAdapter<TextEffect.Glow>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any
                // nonzero id is inserted as given and aborts if it already exists.
                return "INSERT OR ABORT INTO `Glow` (`id`,`xOffset`,`yOffset`,`radius`,`opacity`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextEffect.Glow value) {
                // Parameters 1 to 6 follow the column list of the SQL; an id of 0 becomes NULL
                // there, so a new Glow built with id 0 receives a fresh rowid.
                statement.bindLong(1, value.getId());
                // The float fields widen to double when bound, and findById narrows them back with
                // getFloat. Float to double to float is exact, so a radius of 2.5f comes back as
                // 2.5f.
                statement.bindDouble(2, value.getXOffset());
                statement.bindDouble(3, value.getYOffset());
                statement.bindDouble(4, value.getRadius());
                statement.bindDouble(5, value.getOpacity());
                // Color is stored as an integer column and read back with getInt, so a packed
                // 32-bit color round-trips without loss.
                statement.bindLong(6, value.getColor());
            }
        };
        this.glowUpdateAdapter = new EntityDeletionOrUpdateAdapter<TextEffect.Glow>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, once as the new value and once in the WHERE clause, so an
                // update never moves a row to another id.
                return "UPDATE OR ABORT `Glow` SET `id` = ?,`xOffset` = ?,`yOffset` = ?,`radius` = ?,`opacity` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextEffect.Glow value) {
                // Binds the same six values in the same order as the insert adapter, so a change
                // to one binder must also be made in the other.
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getXOffset());
                statement.bindDouble(3, value.getYOffset());
                statement.bindDouble(4, value.getRadius());
                statement.bindDouble(5, value.getOpacity());
                statement.bindLong(6, value.getColor());
                // Parameter 7 must match the WHERE placeholder; reordering the SET list means
                // renumbering parameters 1 to 6 as well.
                statement.bindLong(7, value.getId());
            }
        };
        this.glowDeleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Glow WHERE id = ?";
            }
        };
    }

    /**
     * Resumes with the rowid of the inserted Glow. A nonzero id that already exists makes the
     * insert abort; the exception leaves call before setTransactionSuccessful, and endTransaction
     * rolls back.
     */
    @Override
    public Object insertItem(final TextEffect.Glow glow, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The transaction makes the insert and the id lookup atomic; endTransaction in
                // finally rolls back if the insert throws.
                database.beginTransaction();
                try {
                    Long r = glowInsertionAdapter.insertAndReturnId(glow);
                    database.setTransactionSuccessful();
                    return r;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites the offsets, radius, opacity and color of the row whose id equals the glow's id;
     * the affected row count from handle is discarded.
     */
    @Override
    public Object updateItem(final TextEffect.Glow glow, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Rows not matching the id are left alone; an update of a missing id changes
                    // nothing and does not throw.
                    glowUpdateAdapter.handle(glow);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the Glow row with this id and resumes with Unit once the delete commits.
     */
    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and released in finally,
                // so it returns to the pool even on failure.
                SupportSQLiteStatement _stmt = glowDeleteAdapter.acquire();
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // Deleting an id that has no row is not an error; zero rows are affected.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    glowDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the matching Glow, or with null when no row has this id.
     */
    @Override
    public Object findById(final long id, Continuation<? super TextEffect.Glow> continuation) {
        // The query and its binding are prepared outside the Callable, so the statement is
        // released only after the cursor has been read.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Glow WHERE id = ?", 1);
        _statement.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The cancellation signal lets cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new Callable<TextEffect.Glow>() {
            @Override
            public TextEffect.Glow call() {
                database.beginTransaction();
                TextEffect.Glow _result = null;
                try {
                    Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Column lookups throw if the table lacks a column, which surfaces schema
                        // drift instead of silently reading defaults.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int xOffsetIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "xOffset");
                        int yOffsetIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "yOffset");
                        int radiusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
                        int opacityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
                        int colorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                        // When no row matches, the result stays null and the transaction still
                        // commits.
                        if (_cursor.moveToFirst()) {
                            // Arguments follow the Glow constructor: id, x offset, y offset,
                            // radius, opacity, and then the color read as an int.
                            _result = new TextEffect.Glow(_cursor.getLong(idIndex), _cursor.getFloat(xOffsetIndex), _cursor.getFloat(yOffsetIndex), _cursor.getFloat(radiusIndex), _cursor.getFloat(opacityIndex), _cursor.getInt(colorIndex));
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the pooled query released before the outer
                        // finally ends the transaction.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed; every column maps to a primitive.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
