/*
 * Implements Outline access with one insertion adapter, one update adapter and a shared delete
 * statement, all built on the database passed to the constructor. Every method hands a Callable to
 * CoroutinesRoom.execute, opens a transaction, runs one statement and commits only if that
 * statement returns normally. The columns are written in id, width, color order and read back by
 * name into the Outline constructor in that same order. The write bindings and the read must
 * change together.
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
 * Room-style data access for the Outline table, with each operation in its own transaction on the
 * database's coroutine executor.
 */
public final class OutlineDao_Impl implements OutlineDao {
    /**
     * All adapters are built on this database, and every transaction below begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Only insert uses this adapter.
     */
    public final EntityInsertionAdapter<TextEffect.Outline> outlineInsertionAdapter;
    /**
     * Only update uses this adapter. It binds the id twice, once for SET and once for WHERE.
     */
    public final EntityDeletionOrUpdateAdapter<TextEffect.Outline> outlineUpdateAdapter;
    /**
     * This is a SharedSQLiteStatement rather than an entity adapter. deleteById binds the id into
     * it by hand and must release it afterwards.
     */
    public final SharedSQLiteStatement outlineDeleteAdapter;

    public OutlineDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.outlineInsertionAdapter = new EntityInsertionAdapter<TextEffect.Outline>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL via nullif, so SQLite generates the id; a nonzero
                // existing id makes the insert abort.
                return "INSERT OR ABORT INTO `Outline` (`id`,`width`,`color`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextEffect.Outline value) {
                statement.bindLong(1, value.getId());
                // Width is bound as a double and read back with getFloat in findById, so it
                // round-trips through float precision.
                statement.bindDouble(2, value.getWidth());
                // Color goes into an integer column and is read with getInt, keeping a packed
                // 32-bit value intact.
                statement.bindLong(3, value.getColor());
            }
        };
        this.outlineUpdateAdapter = new EntityDeletionOrUpdateAdapter<TextEffect.Outline>(__db) {
            @Override
            public String createQuery() {
                // Binding the id both in SET and WHERE keeps the row's id unchanged across an
                // update.
                return "UPDATE OR ABORT `Outline` SET `id` = ?,`width` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextEffect.Outline value) {
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getWidth());
                statement.bindLong(3, value.getColor());
                // This index must stay one past the last SET parameter when columns are added.
                statement.bindLong(4, value.getId());
            }
        };
        this.outlineDeleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Outline WHERE id = ?";
            }
        };
    }

    /**
     * The caller must store the returned id in the Outline before calling update. An Outline
     * inserted with id 0 still carries 0, and update matches on id.
     */
    @Override
    public Object insert(final TextEffect.Outline outline, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // endTransaction in finally rolls back if the insert throws, since
                // setTransactionSuccessful is then never reached.
                database.beginTransaction();
                try {
                    // A duplicate nonzero id makes this call throw. The transaction rolls back and
                    // the exception propagates out of the suspend call.
                    Long r = outlineInsertionAdapter.insertAndReturnId(outline);
                    database.setTransactionSuccessful();
                    return r;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final TextEffect.Outline outline, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // An outline whose id has no row is silently ignored.
                    outlineUpdateAdapter.handle(outline);
                    // Marking success after handle is what lets endTransaction commit. An
                    // exception from OR ABORT skips this line and rolls the update back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the row with this id inside its own transaction. An id with no row deletes nothing
     * and still commits.
     */
    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is released in finally so the shared instance is reusable after an
                // exception.
                SupportSQLiteStatement _stmt = outlineDeleteAdapter.acquire();
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction, so the statement stays held until the
                    // transaction has finished.
                    outlineDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Completes with the Outline for this id, or with null when no row matches.
     */
    @Override
    public Object findById(final long id, Continuation<? super TextEffect.Outline> continuation) {
        // Prepared up front so the cancellation signal can be wired before the query runs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Outline WHERE id = ?", 1);
        _statement.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new Callable<TextEffect.Outline>() {
            @Override
            public TextEffect.Outline call() {
                database.beginTransaction();
                // Starts as null, so an empty cursor falls through and the method returns null.
                TextEffect.Outline _result = null;
                try {
                    Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Missing columns throw rather than yield defaults.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int widthIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                        int colorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                        // Completes with null when no row has this id.
                        if (_cursor.moveToFirst()) {
                            // Only the first row is turned into an Outline. Width is narrowed to
                            // float and color is read as a 32-bit int.
                            _result = new TextEffect.Outline(_cursor.getLong(idIndex), _cursor.getFloat(widthIndex), _cursor.getInt(colorIndex));
                        }
                        // Committed even when nothing matched, since the read changed nothing that
                        // would need rolling back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // Released only after the cursor is closed. Each findById call acquires
                        // and binds its own query.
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
