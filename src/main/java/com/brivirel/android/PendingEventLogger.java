/*
 * Buffers user properties and events until the SDK's config is ready, then creates the real sink
 * from it and forwards everything there. The constructor registers onConfigReady with the SDK, so
 * if a config already exists the delegate is built during construction. Once onConfigReady has
 * run, each call goes straight to the delegate.
 */
package com.brivirel.android;

import com.brivirel.android.event.Event2;
import com.brivirel.android.event.EventSink;
import com.brivirel.android.logger.EventLoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class PendingEventLogger implements EventSink {

    public EventSink delegate;

    public List<PendingUserProperty> pendingProperties = new ArrayList<>();
    public List<Event2> pendingEvents = new ArrayList<>();

    public PendingEventLogger() {
        BrivirelSdk.addConfigListener(this::onConfigReady);
    }

    @Override
    public synchronized void setUserProperty(String key, String value) {
        // Checked under the same lock onConfigReady takes, so no call can slip between the replay
        // and the switch to the delegate.
        if (delegate == null) {
            Timber.d("Cache user property %s=%s", key, value);
            pendingProperties.add(new PendingUserProperty(key, value));
        } else {
            Timber.d("Set user property %s=%s", key, value);
            delegate.setUserProperty(key, value);
        }
    }

    @Override
    public synchronized void logEvent(Event2 event) {
        if (delegate == null) {
            Timber.d("Cache event %s", event);
            pendingEvents.add(event);
        } else {
            Timber.d("Log event %s", event);
            delegate.logEvent(event);
        }
    }

    public final void replayEvents(final EventSink destination) {
        for (final Event2 event : pendingEvents) {
            Timber.d("Log event %s", event);
            destination.logEvent(event);
        }
    }

    public final synchronized void onConfigReady(final AppConfigBuilder config) {
        delegate = EventLoggerFactory.create(config);
        // Properties are replayed before events, each group in arrival order; a property cached
        // after an event still reaches the delegate first.
        replayUserProperties(delegate);
        // The buffers become empty immutable lists; nothing adds to them afterwards because
        // delegate is now set.
        pendingProperties = Collections.emptyList();
        replayEvents(delegate);
        pendingEvents = Collections.emptyList();
    }

    public final void replayUserProperties(final EventSink destination) {
        for (final PendingUserProperty userProperty : pendingProperties) {
            Timber.d("Set user property %s=%s", userProperty.name, userProperty.value);
            destination.setUserProperty(userProperty.name, userProperty.value);
        }
    }

    public static final class PendingUserProperty {
        public final String name;
        public final String value;

        public PendingUserProperty(final String name, final String value) {
            this.name = name;
            this.value = value;
        }
    }
}
