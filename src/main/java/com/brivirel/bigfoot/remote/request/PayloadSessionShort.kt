/*
 * Compact session reference with only id, start date and time spent, embedded in events and full
 * sessions.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PayloadSessionShort(
    val id: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("time_spent")
    val timeSpent: Float
)
