/*
 * Fans analytics events and user properties out to a set of consumers built from the app config.
 * Consumers that are RegistryConsumers are filtered by their type through a ConsumerRegistry:
 * events by class, and properties by name after a PropertyStore write. All other consumers receive
 * everything. When the config carries an LdTrackId, it is sent as the LDtrackID user property at
 * construction and attached as Segment ID to premium events.
 */
package com.brivirel.android.logger;

import com.brivirel.android.AppConfigBuilder;
import com.brivirel.android.event.Event2;
import com.brivirel.android.event.EventSink;
import com.brivirel.android.event.manual.PremiumEvent;
import com.brivirel.android.logger.consumer.ConsumerFactory;
import com.brivirel.android.logger.consumer.EventConsumer;
import com.brivirel.android.logger.registery.ConsumerRegistry;
import com.brivirel.android.logger.registery.RegistryConsumer;
import com.brivirel.android.logger.registery.persist.PropertyStore;

import java.util.Set;

/**
 * Log custom analytics event.
 */
public final class EventLogger implements EventSink {
    public final Set<EventConsumer> consumers;
    public final String segmentId;
    public final ConsumerRegistry registry;
    public final PropertyStore persistence;

    public EventLogger(AppConfigBuilder configBuilder) {
        this.consumers = ConsumerFactory.createConsumers(configBuilder);
        this.segmentId = configBuilder.getLdTrackId();
        this.registry = configBuilder.getRegistry();
        this.persistence = new PropertyStore(configBuilder.getApplication().getApplicationContext());

        if (this.segmentId != null) {
            setUserProperty("LDtrackID", this.segmentId);
        }
    }

    public final void attachSegment(Event2 event) {
        if (segmentId != null && event instanceof PremiumEvent) {
            event.attach("Segment ID", segmentId);
        }
    }

    @Override
    public void setUserProperty(String property, String value) {
        for (EventConsumer consumer : consumers) {
            boolean isRegistryConsumer = consumer instanceof RegistryConsumer;
            if (isRegistryConsumer) {
                // putProperty is called for every registry consumer before the name check, so the
                // value reaches the store even when the registry then blocks the name; forwarding
                // needs both a true result and an allowed name.
                boolean allowed = persistence.putProperty(((RegistryConsumer) consumer).getType(), property, value);
                if (allowed && registry.isNameAllowed(((RegistryConsumer) consumer).getType(), property)) {
                    consumer.setUserProperty(property, value);
                }
            } else { //consumer is not a registry consumer, so the property is always passed on
                consumer.setUserProperty(property, value);
            }
        }
    }

    @Override
    public void logEvent(Event2 event) {
        // Segment ID is attached before the loop, so every consumer that receives the event sees
        // it.
        attachSegment(event);
        for (EventConsumer consumer : consumers) {
            boolean isRegistryConsumer = consumer instanceof RegistryConsumer;
            if (isRegistryConsumer && !registry.isClassAllowed(((RegistryConsumer) consumer).getType(), event.getClass())) {
                continue;
            }
            consumer.logEvent(event);
        }
    }
}
