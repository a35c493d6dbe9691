/*
 * One series entry; with no SerializedName, the key is written as startDate.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep

@Keep
internal data class PayloadSeries(
    val id: String,
    val startDate: String,
    val type: String,
    val params: Parameters
)
