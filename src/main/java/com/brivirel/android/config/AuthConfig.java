/*
 * Mutable holder for two strings read from the apiKey and serverUrl keys. Unlike most models here,
 * its adapter goes through the setters and getters instead of the fields.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public final class AuthConfig {
    @SerializedName("apiKey")
    public String apiKey;

    @SerializedName("serverUrl")
    public String serverUrl;

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getServerUrl() {
        return this.serverUrl;
    }

    public final void setApiKey(String str) {
        this.apiKey = str;
    }

    public final void setServerUrl(String str) {
        this.serverUrl = str;
    }
}
