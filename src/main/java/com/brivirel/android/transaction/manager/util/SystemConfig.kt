/*
 * Immutable holder for a system name, API key and purchase list.
 */
package com.brivirel.android.transaction.manager.util

class SystemConfig(
    val system: String,
    val apiKey: String,
    val purchases: List<String>
)
