/*
 * Builds the fixed set of event consumers from the app config, adding the Amplitude consumer only
 * when analytics is enabled. The set is a HashSet wrapped read-only, so callers cannot change it
 * and must not rely on its iteration order.
 */
package com.brivirel.android.logger.consumer;

import android.app.Application;

import com.brivirel.android.AppConfigBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ConsumerFactory {

    public static Set<EventConsumer> createConsumers(AppConfigBuilder config) {
        final Application application = config.getApplication();
        final Set<EventConsumer> consumers = new HashSet<>();
        consumers.add(new FacebookConsumer(application));
        consumers.add(new FirebaseConsumer(application));
        consumers.add(new Am4Consumer());
        consumers.add(new AdjustConsumer(config));
        consumers.add(new QueueConsumer());
        if (config.isAnalyticsEnabled()) {
            consumers.add(new AmplitudeConsumer());
        }

        return Collections.unmodifiableSet(consumers);
    }
}
