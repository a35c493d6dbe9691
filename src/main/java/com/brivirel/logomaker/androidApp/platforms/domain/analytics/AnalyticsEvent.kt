/*
 * Event name, optional string params and marketing-only flag; toString shows null params as an
 * empty list.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics

open class AnalyticsEvent(
    val name: String,
    val params: Map<String, String>? = null,
    val isMarketingOnly: Boolean = false
) {
    override fun toString(): String =
        "name $name, params ${params?.toList().orEmpty()}, isMarketingOnly $isMarketingOnly"
}
