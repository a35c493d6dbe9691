/*
 * Reads the earliest session date and session count, and inserts session events.
 */
package com.brivirel.android.sessiontracker.stats;

import java.util.Date;

public interface SessionStatsDao {

    Date getFirstSessionDate();

    int countSessions();

    void insertEvent(SessionEvent sessionEvent);
}
