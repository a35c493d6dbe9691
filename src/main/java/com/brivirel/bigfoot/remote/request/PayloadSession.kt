/*
 * One session entry with duration and number. Context and properties go through the Parameters
 * serializer. The first and last sessions use the short form and are written as null when absent,
 * under a Gson with serializeNulls.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PayloadSession(
    val id: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("time_spent")
    val timeSpent: Float,
    @SerializedName("session_number")
    val sessionNumber: Int,
    val context: Parameters,
    val properties: Parameters,
    @SerializedName("first_session")
    val firstSession: PayloadSessionShort?,
    @SerializedName("last_session")
    val lastSession: PayloadSessionShort?
)
