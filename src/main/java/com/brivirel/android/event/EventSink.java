package com.brivirel.android.event;

/**
 * Destination for events and user properties. Event2.register forwards to logEvent.
 */
public interface EventSink {

    /**
     * Logs the event.
     * @param event the event
     */
    void logEvent(Event2 event);

    /**
     * Attaches a user property.
     * @param key Property name
     * @param value Property value
     */
    void setUserProperty(String key, String value);

}
