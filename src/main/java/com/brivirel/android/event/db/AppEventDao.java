/*
 * insertEvent converts an event, merges any stored row with the same id into it, then writes the
 * info and data rows.
 */
package com.brivirel.android.event.db;

import android.util.Log;

import com.brivirel.android.event.Event2;

import java.util.List;

public abstract class AppEventDao {

    public abstract AppEventInfo findById(String id);

    public abstract void insertInfo(AppEventInfo info);

    public abstract void insertData(List<AppEventData> data);

    public void insertEvent(Event2 event) {
        AppEventInfo info = AppEventConverter.toAppEventInfo(event);

        AppEventInfo existing = findById(info.eventId);
        if (existing != null)
            info.merge(existing);

        // The info row is written first because, with foreign keys on, each data row must
        // reference an existing app_events row.
        insertInfo(info);
        insertData(info.getEventData());

        Log.d("StateManager", "inserted event : " + info);
    }
}
