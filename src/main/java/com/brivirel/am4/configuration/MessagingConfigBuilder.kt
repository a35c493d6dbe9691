/*
 * Collects messaging settings for the create DSL and turns them into a MessagingConfig. Connection
 * fields can be set directly or copied from a nested ApiConfigBuilder through configure. build
 * checks the required fields and clamps the session interval.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationListener
import com.google.gson.JsonObject

class MessagingConfigBuilder(

) {

    companion object {
        private const val MIN_SESSION_TIMEOUT = 5L
        private const val DEF_SESSION_TIMEOUT = 20L
    }

    var apiKey: String? = null
    var serverUrl: String? = null
    var appKey: String? = null
    var secretKey: String? = null
    var enabled: Boolean = false
    var json: JsonObject? = null
    private var _intervalSeconds: Long? = null
    var notificationSettings: NotificationListener? = null

    /**
     * Copies the five connection fields from the nested builder over any that were set earlier,
     * while fields assigned after this call win instead.
     */
    fun configure(block: ApiConfigBuilder.() -> Unit): ApiConfigBuilder {
        return ApiConfigBuilder().also {
            block.invoke(it)
            apiKey = it.apiKey
            serverUrl = it.serverUrl
            appKey = it.appKey
            secretKey = it.secretKey
            enabled = it.enabled
        }
    }

    fun setIntervalSeconds(value: Long?) {
        _intervalSeconds = value
    }

    fun getIntervalSeconds(): Long {
        // A null value falls back to 20 seconds and anything below 5 is raised to 5, so null gives
        // 20, 3 gives 5 and 30 stays 30.
        return (_intervalSeconds ?: DEF_SESSION_TIMEOUT).run { if (this < MIN_SESSION_TIMEOUT) MIN_SESSION_TIMEOUT else this }
    }

    fun build(): MessagingConfig {
        // Each requireNotNull throws IllegalArgumentException with its message, and appKey alone
        // may stay null in the built config.
        requireNotNull(apiKey) { "AppMessages4 apiKey must be not null" }
        requireNotNull(serverUrl) { "AppMessages4 serverUrl must be not null" }
        val appKey = appKey
        requireNotNull(secretKey) { "AppMessages4 secretKey must be not null" }
        return MessagingConfig(
            apiKey!!,
            serverUrl!!,
            appKey,
            secretKey!!,
            enabled,
            json,
            getIntervalSeconds(),
            notificationSettings,
        )
    }

}
