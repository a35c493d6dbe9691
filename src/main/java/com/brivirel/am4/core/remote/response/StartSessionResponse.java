/*
 * Holds the user properties map of a session start response, which Gson reads from the
 * user_properties key.
 */
package com.brivirel.am4.core.remote.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public final class StartSessionResponse {
    public StartSessionResponse(Map<String, ? extends Object> properties) {
        // Unchecked cast: the given map itself is stored, not a copy.
        this.properties = (Map<String, Object>) properties;
    }

    public final Map<String, Object> getProperties() {
        return this.properties;
    }

    @SerializedName("user_properties")
    private final Map<String, Object> properties;
}
