/*
 * Runs the SQL behind SessionStatsDao against the session_stats table of the given Room database.
 * Dates cross the boundary as epoch-millisecond Longs through one DateConverter instance. Both
 * queries read only rows whose session_event is 101, borrowing a pooled RoomSQLiteQuery and
 * releasing it together with the cursor. Inserts go through a prepared insertion adapter inside a
 * transaction.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.sessiontracker.converter.DateConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SessionStatsDaoImpl implements SessionStatsDao {

    public final RoomDatabase database;

    public final DateConverter dateConverter = new DateConverter();

    public final EntityInsertionAdapter<SessionEvent> insertionAdapter;

    public SessionStatsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SessionEvent>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an event with id 0 gets the next
                // AUTOINCREMENT value while a nonzero id is stored as given; OR ABORT makes a
                // duplicate id throw.
                return "INSERT OR ABORT INTO `session_stats` (`_id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, SessionEvent value) {
                // Parameter indices follow the column list in createQuery: 1 id, 2 date, 3 event
                // type.
                statement.bindLong(1, value.getId());
                final Long _tmp = dateConverter.toTimestamp(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                statement.bindLong(3, value.getEventType());
            }
        };
    }

    @Override
    public Date getFirstSessionDate() {
        // Ascending order with LIMIT 1 picks the earliest date; when no row matches, the cursor is
        // empty and the method returns null.
        final String _sql = "SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            Date _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = dateConverter.fromTimestamp(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally returns the pooled query even if reading the cursor throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countSessions() {
        final String _sql = "SELECT COUNT(*) FROM session_stats WHERE session_event=101";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row, so the 0 fallback covers only an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertEvent(final SessionEvent sessionEvent) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(sessionEvent);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empty because this class creates its own DateConverter, so the database need not supply one.
     */
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

}
