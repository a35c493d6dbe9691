/*
 * Holds the resolved help web settings: version, app ID and content host.
 */
package com.brivirel.android.config

data class HelpWebConfig(
    val version: String,
    val appId: String,
    val webContentHost: String
)
