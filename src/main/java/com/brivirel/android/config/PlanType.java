/*
 * Six plan kinds whose JSON names do not all match the constant names; for example, FREE_HACKED is
 * "premium_hacked".
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum PlanType {
  @SerializedName("free")
  FREE,
  @SerializedName("paid")
  PAID,
  @SerializedName("premium")
  PREMIUM,
  @SerializedName("premium_hacked")
  FREE_HACKED,
  @SerializedName("paid_hacked")
  PAID_HACKED,
  @SerializedName("migrated_from_paid")
  MIGRATED_FROM_PAID
}
