/*
 * Keeps string properties per consumer type in an in-memory cache. The cache is loaded from
 * private shared preferences at construction and written back whenever the session tracker reports
 * a stopped session. Each type is stored as one JSON object under its getVal key, converted with
 * Gson through mapType.
 */
package com.brivirel.android.logger.registery.persist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivirel.android.logger.registery.ConsumerType;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Persists property states per consumer type
 */

public class PropertyStore {

    /**
     * Captures the generic HashMap<String, String> type so that Gson can deserialize into it.
     */
    public final Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();

    public final SharedPreferences preferences;
    public final Gson gson = new GsonBuilder().create();

    public final HashMap<ConsumerType, Map<String, String>> cache = new HashMap<>();

    @SuppressLint("CheckResult")
    public PropertyStore(Context context) {
        preferences = context.getSharedPreferences("property_states", Context.MODE_PRIVATE);

        for (ConsumerType type : ConsumerType.values()) {
            // A type with no saved JSON gets no cache entry until putProperty creates one.
            String json = preferences.getString(type.getVal(), "");
            if (TextUtils.isEmpty(json)) {
                continue;
            }
            cache.put(type, gson.fromJson(json, mapType));
        }

        // Values put since the last session stop exist only in memory until the next stop is
        // published.
        SessionTracker.getInstance()
                .getStateObservable()
                .filter(state -> isSessionStopped(state))
                .subscribe(state -> persistAll(state));
    }

    public static boolean isSessionStopped(Integer state) {
        return state == SessionTracker.TYPE_STOPPED;
    }

    private void persistAll(Integer state) {
        // Save to json
        for (ConsumerType type : cache.keySet()) {
            // Every cached type is rewritten, changed or not, each with its own asynchronous
            // apply.
            String json = gson.toJson(cache.get(type), mapType);
            preferences.edit().putString(type.getVal(), json).apply();
        }
    }

    /**
     * put or replace existing property state
     *
     * @param key      state id
     * @param property property data
     * @return true if property has been put
     */
    public boolean putProperty(ConsumerType type, String key, String property) {
        // Example: with {"a":"1"} cached, putting "a"="1" returns false and putting "a"="2"
        // returns true. An absent or empty map always takes the else branch and returns true. When
        // the map has entries, property must be non-null, because equals is called on it.
        Map<String, String> properties = cache.get(type);
        if (properties != null && properties.size() > 0) {
            String oldValue = properties.get(key);
            if (property.equals(oldValue)) {
                return false;
            } else {
                properties.put(key, property);
                return true;
            }
        } else {
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(key, property);
            cache.put(type, properties);
            return true;
        }
    }
}
