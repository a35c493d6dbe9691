package com.brivirel.android.transaction.manager.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Payment platform data stored as user info.
 *
 */
@Keep
class PaymentInfo internal constructor(
    val system: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("subscription_ids") val subscriptionId: List<String>?
)
