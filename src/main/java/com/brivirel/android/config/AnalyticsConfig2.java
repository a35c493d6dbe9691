/*
 * Holds four optional string settings, each read from the JSON key in its SerializedName and
 * returned by a getter. A field stays null when its key is absent from the JSON.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AnalyticsConfig2 {
  @SerializedName("adjust_event_token")
  public String adjustEventToken;

  @SerializedName("adjust_app_launch_token")
  public String adjustAppLaunchToken;

  @SerializedName("amplitude_api_key_dev")
  public String amplitudeApiKeyDev;

  @SerializedName("amplitude_api_key_prod")
  public String amplitudeApiKeyProd;

  public String getAdjustAppLaunchToken() {
    return adjustAppLaunchToken;
  }

  public String getAdjustEventToken() {
    return adjustEventToken;
  }

  public String getAmplitudeApiKeyDev() {
    return amplitudeApiKeyDev;
  }

  public String getAmplitudeApiKeyProd() {
    return amplitudeApiKeyProd;
  }
}
