/*
 * Three purchase modes, each mapped by Gson to the lowercase JSON string in its SerializedName.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum PurchaseMode {
    @SerializedName("subscription_only")
    SUBSCRIPTION_ONLY,
    @SerializedName("inapp_only")
    INAPP_ONLY,
    @SerializedName("full")
    FULL
}
