/*
 * Contract every analytics sink implements: set a user property and log an event.
 */
package com.brivirel.android.logger.consumer;

import com.brivirel.android.event.Event2;

public interface EventConsumer {

    void setUserProperty(String name, String value);

    void logEvent(Event2 name);
}
