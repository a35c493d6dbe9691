/*
 * One event entry that refers to its session in short form; params go through the Parameters
 * serializer.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep

@Keep
internal data class PayloadEvent(
    val id: String,
    val date: String,
    val type: String,
    val name: String,
    val source: String?,
    val params: Parameters,
    val session: PayloadSessionShort,
    val series: List<String>
)
