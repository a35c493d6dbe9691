/*
 * Holds three strings and a primitive flag from the transaction_manager block. needUpdateStatus is
 * a primitive boolean, so an absent key leaves it false and it can never be null.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class TransactionConfig {
  @SerializedName("api_secret_key")
  public String apiSecretKey;

  @SerializedName("api_key")
  public String apiKey;

  @SerializedName("server_url")
  public String serverUrl;

  @SerializedName("need_update_status")
  public boolean needUpdateStatus;

  public String getApiKey() {
    return apiKey;
  }

  public String getApiSecretKey() {
    return apiSecretKey;
  }

  public boolean isNeedUpdateStatus() {
    return needUpdateStatus;
  }

  public String getServerUrl() {
    return serverUrl;
  }
}
