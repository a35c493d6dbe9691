/*
 * Spot description: name, source type, pending flag and optional string params.
 */
package com.brivirel.am4.event

data class Spot(
    val name: String,
    val type: EventSource,
    val pending: Boolean = false,
    val params: Map<String, String> = emptyMap()
)
