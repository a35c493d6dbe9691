/*
 * Collects a nullable appId and appUrl through setters. build() throws IllegalArgumentException if
 * either is still null, so both setters must run before it.
 */
package com.brivirel.consent

class ConsentConfigBuilder {
    private var appId: String? = null
    private var appUrl: String? = null

    fun build(): ConsentConfig {
        val id = requireNotNull(appId) { "Consent appId must be not null" }
        val url = requireNotNull(appUrl) { "Consent appUrl must be not null" }
        return ConsentConfig(id, url)
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    fun setAppUrl(appUrl: String?) {
        this.appUrl = appUrl
    }
}
