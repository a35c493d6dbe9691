package com.brivirel.android.analytics

/**
 * Developer Performance Events to build traces.
 */
data class DevEvent(val name: String, val attributes: Map<String, String>? = null)
