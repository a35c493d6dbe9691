/*
 * Holds server connection settings read from JSON: an API key, server and config URLs, a secret
 * key, a fallback config kept as a raw Gson JsonObject, and a batch sending interval. The interval
 * is a boxed Long, so an absent value can stay null instead of 0. Each getter returns its field
 * unchanged.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class ServerConfig {

  @SerializedName("api_key")
  public String apiKey;
  @SerializedName("server_url")
  public String serverUrl;
  @SerializedName("config_url")
  public String configUrl;
  @SerializedName("secret_key")
  public String secretKey;
  @SerializedName("fallback_config")
  public com.google.gson.JsonObject fallbackConfig;
  @SerializedName("events_batch_sending_interval")
  public Long eventsBatchSendingInterval;

  public String getApiKey() {
    return apiKey;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public String getConfigUrl() {
    return configUrl;
  }

  public String getSecretKey() {
    return secretKey;
  }

  public com.google.gson.JsonObject getFallbackConfig() {
    return fallbackConfig;
  }

  public Long getEventsBatchSendingInterval() {
    return eventsBatchSendingInterval;
  }
}
