/*
 * Turns each event into one Amplitude call. The event's Bundle entries are copied key by key into
 * a JSONObject and sent as event properties, and null is sent when the event has no data. A user
 * property is sent as a JSONObject holding that single key.
 */
package com.brivirel.android.logger.consumer;

import com.amplitude.api.Amplitude;
import com.brivirel.android.event.Event2;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;

import timber.log.Timber;

/**
 * Forwards events (with their data as event properties) and user properties to Amplitude.
 */
public class AmplitudeConsumer implements EventConsumer {

    @Override
    public void setUserProperty(String name, String value) {
        try {
            Amplitude.getInstance().setUserProperties(new JSONObject().put(name, value));
        } catch (JSONException e) {
            Timber.e(e, "Amplitude user property %s not set", name);
        }
    }

    @Override
    public void logEvent(Event2 event) {
        JSONObject properties = null;
        if (event.hasData()) {
            properties = new JSONObject();
            Bundle data = event.getData();
            for (String key : data.keySet()) {
                try {
                    properties.put(key, data.get(key));
                } catch (JSONException e) {
                    Timber.e(e, "Amplitude event property %s skipped", key);
                }
            }
        }
        Amplitude.getInstance().logEvent(event.getName(), properties);
    }
}
