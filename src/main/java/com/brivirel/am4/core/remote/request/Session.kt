/*
 * Request-body form of one session with its events and version; Gson writes multiword fields under
 * snake_case keys and, by default, omits a null endDate.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Session(
    val events: List<Event>,
    val id: String,
    @field:SerializedName("number_in_version")
    val numberInVersion: Int,
    @field:SerializedName("number_in_app")
    val numberInApp: Int,
    @field:SerializedName("start_date")
    val startDate: String,
    @field:SerializedName("end_date")
    val endDate: String?,
    val version: Version
)
