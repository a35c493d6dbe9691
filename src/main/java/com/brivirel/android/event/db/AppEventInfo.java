/*
 * Holds counters for one event id: first and last time seen in whole seconds, and times recorded.
 * eventData is not an app_events column and only carries rows for insertData.
 */
package com.brivirel.android.event.db;

import java.util.List;

/**
 * App event info
 */
public class AppEventInfo {

    public String eventId;

    public long created;

    public long updated;

    public long count;

    public List<AppEventData> eventData;

    public AppEventInfo(String eventId) {
        // Times are epoch seconds, so 12,345 ms gives 12; a new event starts with updated equal to
        // created and count 1.
        this(eventId, System.currentTimeMillis()/1000, 0, 1);
        updated = this.created;
    }

    public AppEventInfo(String eventId, long created, long updated, long count) {
        this.eventId = eventId;
        this.created = created;
        this.updated = updated;
        this.count = count;
    }

    public List<AppEventData> getEventData() {
        return eventData;
    }

    public void merge(AppEventInfo other) {
        // Keeps the earliest creation time, stamps now as the update time and adds one to the
        // larger count: stored created 100 and count 3, merged into a new created 160 and count 1,
        // gives created 100 and count 4.
        created = Math.min(created, other.created);
        updated = System.currentTimeMillis()/1000;
        count = 1 + Math.max(count, other.count);
    }

    public AppEventInfo withEventData(List<AppEventData> eventData) {
        this.eventData = eventData;
        return this;
    }

    @Override
    public String toString() {
        return "AppEventInfo{" +
                "event_id=" + eventId +
                ", created=" + created +
                ", updated=" + updated +
                ", count=" + count +
                ", eventData=" + eventData +
                '}';
    }
}
