/*
 * Room database for session events and triggers; SessionTrackerStats opens it under DATABASE_NAME
 * and reaches both DAOs through these abstract getters.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.RoomDatabase;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;

/**
 * Session statistics database (implementation: SessionStatsDB_Impl).
 */
public abstract class SessionStatsDB extends RoomDatabase {

    public static final String DATABASE_NAME = "session_stats.db";

    public abstract SessionStatsDao sessionEventDao();

    public abstract SessionTriggerDao triggerDao();
}
