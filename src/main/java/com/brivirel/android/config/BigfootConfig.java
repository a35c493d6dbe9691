/*
 * Holds the bigfoot block's settings: two strings, a boxed interval, a boxed mute flag and a
 * string-to-string parameter map. The boxed types let an absent key stay null instead of becoming
 * 0 or false.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BigfootConfig {
  @SerializedName("submit_url")
  public String submitUrl;

  @SerializedName("app_sku")
  public String appSku;

  @SerializedName("events_batch_sending_interval")
  public Long eventsBatchSendingInterval;

  @SerializedName("mute")
  public Boolean mute;

  @SerializedName("parameters")
  public HashMap<String, String> parameters;

  public String getAppSku() {
    return appSku;
  }

  public Long getEventsBatchSendingInterval() {
    return eventsBatchSendingInterval;
  }

  public Boolean getMute() {
    return mute;
  }

  public HashMap<String, String> getParameters() {
    return parameters;
  }

  public String getSubmitUrl() {
    return submitUrl;
  }
}
