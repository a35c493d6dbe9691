/*
 * Immutable holder for one session_stats row. SessionTrackerStats builds it with the two-argument
 * constructor, which sets id to 0.
 */
package com.brivirel.android.sessiontracker.stats;

import java.util.Date;

/**
 * One session state change (row of table session_stats): when it happened and the new state.
 */
public class SessionEvent {

    private final long id;
    /**
     * The Date is kept as given, not copied.
     */
    private final Date date;
    private final int eventType;

    public SessionEvent(long id, Date date, int eventType) {
        this.id = id;
        this.date = date;
        this.eventType = eventType;
    }

    public SessionEvent(Date date, int eventType) {
        this(0L, date, eventType);
    }

    public long getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public int getEventType() {
        return eventType;
    }
}
