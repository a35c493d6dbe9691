/*
 * Turns an Event2 into an AppEventInfo plus one AppEventData per bundle entry, all tagged with the
 * id that SecurityHasher.hash returns for the event's unique name.
 */
package com.brivirel.android.event.db;

import android.os.Bundle;

import com.brivirel.android.event.Event2;
import com.brivirel.android.security.SecurityHasher;

import java.util.ArrayList;
import java.util.List;

public class AppEventConverter {

    public static AppEventInfo toAppEventInfo(Event2 event) {
        final String id = SecurityHasher.hash(event.getUniqueName());
        return new AppEventInfo(id).withEventData(toEventDataList(id, event.getData()));
    }

    public static List<AppEventData> toEventDataList(String eventId, Bundle bundle) {
        List<AppEventData> data = new ArrayList<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Values are stored as their toString text; a null value stays null, which the
            // nullable value column accepts.
            data.add(new AppEventData(eventId, key, value != null ? value.toString() : null));
        }
        return data;
    }
}
