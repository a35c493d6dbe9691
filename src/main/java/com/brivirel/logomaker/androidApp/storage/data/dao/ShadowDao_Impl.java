/*
 * Implements Shadow access the same way as the Outline access: one insertion adapter, one update
 * adapter and a shared delete statement. Each method runs one statement inside its own transaction
 * through CoroutinesRoom.execute. The six columns are bound as id, xOffset, yOffset, radius,
 * opacity, color, and findById reads them back by name into the Shadow constructor in that order.
 * Insert and update must keep their bindings in step with each other and with that read, or values
 * land in the wrong fields.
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

import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style data access for the Shadow table, matching the Glow layout column for column, with
 * each call in its own transaction.
 */
public final class ShadowDao_Impl implements ShadowDao {
    /**
     * All adapters are built on this database, and every transaction below begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Only insert uses this adapter. Its result is the row id.
     */
    public final EntityInsertionAdapter<TextEffect.Shadow> shadowInsertionAdapter;
    /**
     * Only update uses this adapter. It binds the id at positions 1 and 7.
     */
    public final EntityDeletionOrUpdateAdapter<TextEffect.Shadow> shadowUpdateAdapter;
    /**
     * This is a SharedSQLiteStatement rather than an entity adapter. deleteById binds the id into
     * it itself and releases it afterwards.
     */
    public final SharedSQLiteStatement shadowDeleteAdapter;

    public ShadowDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.shadowInsertionAdapter = new EntityInsertionAdapter<TextEffect.Shadow>(__db) {
            @Override
            public String createQuery() {
                // nullif maps id 0 to NULL so SQLite assigns one; a duplicate nonzero id aborts
                // the insert.
                return "INSERT OR ABORT INTO `Shadow` (`id`,`xOffset`,`yOffset`,`radius`,`opacity`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextEffect.Shadow value) {
                statement.bindLong(1, value.getId());
                // The offsets, radius and opacity are bound as doubles and read back with
                // getFloat, so they round-trip through float precision.
                statement.bindDouble(2, value.getXOffset());
                statement.bindDouble(3, value.getYOffset());
                statement.bindDouble(4, value.getRadius());
                statement.bindDouble(5, value.getOpacity());
                // Color is stored as an integer and read back with getInt, preserving a packed
                // 32-bit value.
                statement.bindLong(6, value.getColor());
            }
        };
        this.shadowUpdateAdapter = new EntityDeletionOrUpdateAdapter<TextEffect.Shadow>(__db) {
            @Override
            public String createQuery() {
                // The id appears in both SET and WHERE so updates never change which row holds the
                // shadow.
                return "UPDATE OR ABORT `Shadow` SET `id` = ?,`xOffset` = ?,`yOffset` = ?,`radius` = ?,`opacity` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextEffect.Shadow value) {
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getXOffset());
                statement.bindDouble(3, value.getYOffset());
                statement.bindDouble(4, value.getRadius());
                statement.bindDouble(5, value.getOpacity());
                statement.bindLong(6, value.getColor());
                // Parameter 7 feeds the WHERE clause and must follow the six SET values.
                statement.bindLong(7, value.getId());
            }
        };
        this.shadowDeleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Shadow WHERE id = ?";
            }
        };
    }

    /**
     * Completes with Unit. The changed-row count from handle is dropped.
     */
    @Override
    public Object update(final TextEffect.Shadow shadow, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // No row with this id means nothing changes and nothing throws.
                    shadowUpdateAdapter.handle(shadow);
                    // Reached only if handle returns normally. An OR ABORT failure skips this
                    // line, so endTransaction rolls the update back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The caller must copy the returned id into a Shadow inserted with id 0 before update can find
     * its row, since update matches on id.
     */
    @Override
    public Object insert(final TextEffect.Shadow shadow, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // The returned id is the generated rowid when the input id was 0.
                    Long r = shadowInsertionAdapter.insertAndReturnId(shadow);
                    database.setTransactionSuccessful();
                    return r;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the row with this id inside its own transaction.
     */
    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Released in finally so the pooled statement survives a failed delete.
                SupportSQLiteStatement _stmt = shadowDeleteAdapter.acquire();
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // Deleting a missing id affects zero rows and is not an error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction, so the statement stays held until the delete
                    // is committed or rolled back.
                    shadowDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Completes with the Shadow for this id, or with null when no row matches.
     */
    @Override
    public Object findById(final long id, Continuation<? super TextEffect.Shadow> continuation) {
        // The binding happens before execution so the cancellation signal can cover the whole
        // query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Shadow WHERE id = ?", 1);
        _statement.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new Callable<TextEffect.Shadow>() {
            @Override
            public TextEffect.Shadow call() {
                database.beginTransaction();
                // Stays null unless a row is read.
                TextEffect.Shadow _result = null;
                try {
                    Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int xOffsetIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "xOffset");
                        int yOffsetIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "yOffset");
                        int radiusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
                        int opacityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
                        int colorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                        // Only the first row is read; when none matches, null is returned and the
                        // transaction commits.
                        if (_cursor.moveToFirst()) {
                            // The constructor arguments follow the column order id, xOffset,
                            // yOffset, radius, opacity, color. No isNull checks are made, so a
                            // NULL numeric column would read as 0 here.
                            _result = new TextEffect.Shadow(_cursor.getLong(idIndex), _cursor.getFloat(xOffsetIndex), _cursor.getFloat(yOffsetIndex), _cursor.getFloat(radiusIndex), _cursor.getFloat(opacityIndex), _cursor.getInt(colorIndex));
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The pooled query is released only after the cursor closes. Each findById
                        // call acquires and binds its own query.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * No converters are needed; all columns are primitives.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
