/*
 * Request-body record for one event, which Gson writes with its type under the "event_type" key.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Event(
    val date: String,
    val id: String,
    val data: Map<String, String>,
    @field:SerializedName("event_type") val eventType: String,
)
