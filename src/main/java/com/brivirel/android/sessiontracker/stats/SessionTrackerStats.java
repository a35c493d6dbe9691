/*
 * Records changes of state only. putSessionEvent drops a state equal to the last one seen,
 * starting from the constructor's initialState. Each new row is queued on a single-thread
 * executor, so the inserts run in the order of the calls.
 */
package com.brivirel.android.sessiontracker.stats;

import android.content.Context;

import androidx.room.Room;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stores every session state change in the session statistics database, off the calling thread.
 */
public class SessionTrackerStats {

    private final SessionStatsDB database;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private int lastState;

    public SessionTrackerStats(Context context, int initialState) {
        this.database = Room.databaseBuilder(context, SessionStatsDB.class, SessionStatsDB.DATABASE_NAME).build();
        this.lastState = initialState;
    }

    public SessionStatsDB getDatabase() {
        return database;
    }

    public synchronized void putSessionEvent(Date date, int state) {
        // For example, with an initial state of 101: put(101) is dropped, put(200) is stored and a
        // second put(200) is dropped.
        if (state == lastState) {
            return;
        }
        lastState = state;
        final SessionEvent event = new SessionEvent(date, state);
        executor.execute(() -> database.sessionEventDao().insertEvent(event));
    }
}
