/*
 * Plain holder for analytics settings: two keys, a config URL, a host and an event token, each
 * tied to a snake_case JSON name by @SerializedName. The getters return the public fields
 * unchanged, and AnalyticsConfigTypeAdapter writes through them.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AnalyticsConfig {

  @SerializedName("api_secret_key")
  public String apiSecretKey;
  @SerializedName("api_key")
  public String apiKey;
  @SerializedName("config_url")
  public String configUrl;
  /** Houston server base url; null means the SDK's default host. */
  @SerializedName("host")
  public String host;
  @SerializedName("ldtrack_adjust_event_token")
  public String ldtrackAdjustEventToken;

  public String getApiSecretKey() {
    return apiSecretKey;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getConfigUrl() {
    return configUrl;
  }

  public String getHost() {
    return host;
  }

  public String getLdtrackAdjustEventToken() {
    return ldtrackAdjustEventToken;
  }
}
