/*
 * Holds the settings that MessagingConfigBuilder.build assembles. Only intervalSeconds is var, so
 * it alone can change after construction, and baseUrl is recomputed on every read.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationListener
import com.google.gson.JsonObject

class MessagingConfig(
    val apiKey: String,
    val serverUrl: String,
    val appKey: String?,
    val secretKey: String,
    val enabled: Boolean,
    val json: JsonObject?,
    var intervalSeconds: Long,
    val notificationListener: NotificationListener?
) {
    /** Retrofit base URL: the server URL with a trailing "/". */
    val baseUrl: String
        get() = if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/"
}
