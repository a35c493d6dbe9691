/*
 * Holds one key/value pair of an event, stored as an app_events_data row; eventId links it to its
 * app_events row and, together with key, forms the primary key.
 */
package com.brivirel.android.event.db;

/**
 * Key/value data entry of an app event
 */
public class AppEventData {

    public String eventId;

    public String key;

    public String value;

    public AppEventData(String eventId, String key, String value) {
        this.eventId = eventId;
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "AppEventData{" +
                "event_id=" + eventId +
                ", key=" + key +
                ", value=" + value +
                '}';
    }
}
