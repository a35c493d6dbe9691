/*
 * Gson-serialized source descriptor; sdkVersion goes out under the JSON key sdk_version.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Source(
    val name: String,

    @SerializedName("sdk_version")
    val sdkVersion: String,

    val environment: String
)
