/*
 * Creates the EventSink used for analytics, always an EventLogger built from the given
 * AppConfigBuilder.
 */
package com.brivirel.android.logger;

import androidx.annotation.NonNull;

import com.brivirel.android.AppConfigBuilder;
import com.brivirel.android.event.EventSink;

public class EventLoggerFactory {

    @NonNull
    public static EventSink create(AppConfigBuilder configBuilder) {
        return new EventLogger(configBuilder);
    }

}
