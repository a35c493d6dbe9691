/*
 * Mutable holder of server settings. Every field starts as null or false, so an unset field reads
 * as null and encryption stays off unless enabled is set.
 */
package com.brivirel.am4.configuration

/**
 * Server access settings set inside [MessagingConfigBuilder.configure]. appKey holds the full
 * config URL when one is given; enabled switches request encryption on.
 */
class ApiConfigBuilder {
    var apiKey: String? = null
    var serverUrl: String? = null
    var appKey: String? = null
    var secretKey: String? = null
    var enabled: Boolean = false
}
