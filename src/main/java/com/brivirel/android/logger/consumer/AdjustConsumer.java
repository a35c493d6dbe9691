/*
 * Forwards events to the Adjust SDK when an app key is configured, tagging each event with its
 * name and with its data as a JSON string. The enabled flag is fixed at construction, so logEvent
 * drops every event if the key was empty at that point. User properties are ignored.
 */
package com.brivirel.android.logger.consumer;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.AppConfigBuilder;
import com.brivirel.android.event.Event2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustConsumer implements EventConsumer {

    public AppConfigBuilder config;
    public boolean enabled;

    public AdjustConsumer(AppConfigBuilder config) {
        this.config = config;
        // Decided once here, so a key set on config later does not enable this consumer.
        this.enabled = !TextUtils.isEmpty(config.getAppKey());
    }

    @Override
    public void setUserProperty(String key, String value) {
        // Not implemented
    }

    @Override
    public void logEvent(Event2 event) {
        if (!enabled) {
            return;
        }
        // The app key doubles as the event token passed to AdjustEvent.
        AdjustEvent adjustEvent = new AdjustEvent(config.getAppKey());
        adjustEvent.addCallbackParameter("eventname", sanitizeName(event.getName()));
        // The eventparams parameter is left out for an empty bundle, because bundleToJson returns
        // null in that case.
        String json = bundleToJson(event.getData());
        if (json != null) {
            adjustEvent.addCallbackParameter("eventparams", json);
        }
        Adjust.trackEvent(adjustEvent);
    }

    public final String sanitizeName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace(" ", "_");
    }

    /**
     * Every value is read with getString, so a non-String value comes back null and JSONObject.put
     * drops that key. For example, a bundle {"mode":"hard"} yields {"mode":"hard"}. On
     * JSONException the entries added so far are still returned.
     */
    public final String bundleToJson(Bundle bundle) {
        JSONObject jsonObject;

        if(bundle.size() == 0) {
            return null;
        }

        jsonObject = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                jsonObject.put(key, bundle.getString(key));
            }
        } catch (JSONException e) {
            timber.log.Timber.d(e);
        }
        return jsonObject.toString();
    }
}
