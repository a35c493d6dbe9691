/*
 * Stores and reads session trigger rows through Room. Inserts run through a prepared-statement
 * adapter inside a transaction. The due-trigger query binds the current session value four times
 * and the unit once. It then rebuilds a SessionTriggerModel from each cursor row, ordered by
 * ascending last_consumed_value.
 */
package com.brivirel.android.sessiontracker.trigger;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionTriggerDaoImpl implements SessionTriggerDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SessionTriggerModel> insertionAdapter;

    public SessionTriggerDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter compiles the insert statement once and rebinds it for each entity passed to
        // insert.
        this.insertionAdapter = new EntityInsertionAdapter<SessionTriggerModel>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique key overwrite the stored one
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `session_trigger_model` (`tag`,`group`,`start_offset`,`interval`,`repeat_count`,`repeat_mode`,`consumed_count`,`last_consumed_value`,`interval_unit`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionTriggerModel sessionTriggerModel) {
                // Tag and group may be null and are bound as SQL NULL; the seven numeric fields
                // are bound as integers. Placeholder indices 1 to 9 must follow the column order
                // in the statement above.
                if (sessionTriggerModel.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sessionTriggerModel.getTag());
                }
                if (sessionTriggerModel.getGroup() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sessionTriggerModel.getGroup());
                }
                statement.bindLong(3, sessionTriggerModel.getStartOffset());
                statement.bindLong(4, sessionTriggerModel.getInterval());
                statement.bindLong(5, sessionTriggerModel.getRepeatCount());
                statement.bindLong(6, sessionTriggerModel.getRepeatMode());
                statement.bindLong(7, sessionTriggerModel.getConsumedCount());
                statement.bindLong(8, sessionTriggerModel.getLastConsumedValue());
                statement.bindLong(9, sessionTriggerModel.getIntervalUnit());
            }
        };
    }

    @Override
    public void insert(SessionTriggerModel entity) {
        // Room throws here if called from a suspending transaction; the insert is committed only
        // when setTransactionSuccessful runs, and an exception makes endTransaction roll it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<SessionTriggerModel> findDueTriggers(long currentSessionValue, long intervalUnit) {
        // A row is due when the current value is past last_consumed_value and start_offset, and
        // the unit matches. A never-consumed row (last_consumed_value 0) needs current >
        // start_offset; otherwise current minus last_consumed_value must exceed interval. Rows
        // with repeat_mode 2 skip the consumed_count < repeat_count limit. Example: start_offset
        // 3, interval 5, last 0, current 4 is due; with last 4, current 9 gives 5, not above 5, so
        // it is not due, while current 10 is due.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session_trigger_model WHERE ?>last_consumed_value AND start_offset<? AND ((?-last_consumed_value>interval AND last_consumed_value!=0) OR (?>start_offset AND last_consumed_value=0)) AND interval_unit=? AND (repeat_mode=2 OR consumed_count<repeat_count) ORDER BY last_consumed_value", 5);
        // Placeholders 1 to 4 all take the session value and 5 takes the unit; the count 5 given
        // to acquire must match.
        query.bindLong(1, currentSessionValue);
        query.bindLong(2, currentSessionValue);
        query.bindLong(3, currentSessionValue);
        query.bindLong(4, currentSessionValue);
        query.bindLong(5, intervalUnit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are resolved once before the loop, and a missing column throws
            // instead of reading the wrong field.
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group");
            int startOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset");
            int intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
            int repeatCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_count");
            int repeatModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_mode");
            int consumedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "consumed_count");
            int lastConsumedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_consumed_value");
            int intervalUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval_unit");
            // An empty result yields an empty list, never null.
            ArrayList<SessionTriggerModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                String group = cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex);
                long startOffset = cursor.getLong(startOffsetIndex);
                long interval = cursor.getLong(intervalIndex);
                long repeatCount = cursor.getLong(repeatCountIndex);
                long repeatMode = cursor.getLong(repeatModeIndex);
                long consumedCount = cursor.getLong(consumedCountIndex);
                long lastConsumedValue = cursor.getLong(lastConsumedValueIndex);
                long unit = cursor.getLong(intervalUnitIndex);
                arrayList.add(new SessionTriggerModel(tag, group, startOffset, interval, repeatCount, repeatMode, consumedCount, lastConsumedValue, unit));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even if
            // building a model throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Reports that this DAO needs no type converters; the returned list is immutable.
     */
    public static List<Class<?>> emptyConverterList() {
        return Collections.emptyList();
    }
}
