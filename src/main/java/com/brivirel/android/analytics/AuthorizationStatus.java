/*
 * Three authorization states, which Gson writes and reads under lowercase snake_case names such as
 * "not_determined".
 */
package com.brivirel.android.analytics;

import com.google.gson.annotations.SerializedName;

public enum AuthorizationStatus {
  @SerializedName("not_determined")
  NOT_DETERMINED,
  @SerializedName("authorized")
  AUTHORIZED,
  @SerializedName("denied")
  DENIED
}
