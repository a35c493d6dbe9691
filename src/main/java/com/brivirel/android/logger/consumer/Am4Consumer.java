/*
 * Forwards analytics calls to the Am4 module through reflection. The constructor looks up Am4Api's
 * INSTANCE field and its two public methods once, and every consumer call then goes through
 * invoke. If a lookup fails part way, the fields found before it stay set, so invoke checks the
 * instance and the method separately and does nothing when either is missing.
 */
package com.brivirel.android.logger.consumer;

import com.brivirel.android.event.Event2;
import com.brivirel.android.logger.registery.ConsumerType;
import com.brivirel.android.logger.registery.RegistryConsumer;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Forwards events and user properties to the Am4 messaging module (com.brivirel.am4.Am4Api),
 * found by name like the other optional modules; without Am4 in the app it does nothing.
 */
public class Am4Consumer implements RegistryConsumer {

    private Object api;
    private Method trackEvent;
    private Method setUserProperty;

    public Am4Consumer() {
        try {
            Class<?> apiClass = Class.forName("com.brivirel.am4.Am4Api");
            api = apiClass.getField("INSTANCE").get(null);
            trackEvent = apiClass.getMethod("trackEvent", Event2.class);
            setUserProperty = apiClass.getMethod("setUserProperty", String.class, String.class);
        } catch (Exception | LinkageError e) {
            Timber.d("Am4 is not in the app, events are not forwarded to it");
        }
    }

    @Override
    public ConsumerType getType() {
        return ConsumerType.AM4G;
    }

    @Override
    public void setUserProperty(String name, String value) {
        invoke(setUserProperty, name, value);
    }

    @Override
    public void logEvent(Event2 event) {
        invoke(trackEvent, event);
    }

    private void invoke(Method method, Object... args) {
        if (api == null || method == null) {
            return;
        }
        try {
            // Exceptions thrown inside Am4 arrive wrapped in InvocationTargetException and are
            // only logged, so they do not reach the caller.
            method.invoke(api, args);
        } catch (Exception e) {
            Timber.e(e, "Am4 call failed");
        }
    }
}
