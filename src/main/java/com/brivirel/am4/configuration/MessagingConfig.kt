package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationListener
import com.google.gson.o

/**
 * Immutable except intervalSeconds, which the builder has already clamped to at least five
 * seconds.
 */
class MessagingConfig(
    val apiKey: String,
    val serverUrl: String,
    val appKey: String?,
    val secretKey: String,
    val enabled: Boolean,
    val json: o?,
    var intervalSeconds: Long,
    notificationListener: NotificationListener?
)
