package com.brivirel.bigfoot.configuration

import com.brivirel.android.config.ConfigProvider

/**
 * BigFoot configuration
 *
 * @param submitUrl BigFoot submit url
 * @param appSku BigFoot app sku
 * @property environment Application [Environment]
 * @property distributionType Distribution type
 * @property parameters Base parameters of an application.
 * @property eventsBatchSendingInterval Set the interval to send batched events through the network.
 * @property eventsBatchSize The number of events should be stored in a persistent store before sending them through the network.
 */
class BigFootConfig(
    val submitUrl: String,
    val appSku: String,
    val environment: Environment,
    val distributionType: ConfigProvider,
    val parameters: Map<String, String>,
    val eventsBatchSendingInterval: Long,
    val eventsBatchSize: Int = 50
) {

    val submitUrlWithSlash: String
        get() = if (submitUrl.last() != '/') {
            "$submitUrl/"
        } else {
            submitUrl
        }

    /**
     * Equality covers all seven constructor values, so two configs built with the same settings
     * compare equal. Keep this in step with hashCode when adding a field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigFootConfig) return false

        if (submitUrl != other.submitUrl) return false
        if (appSku != other.appSku) return false
        if (environment != other.environment) return false
        if (distributionType != other.distributionType) return false
        if (parameters != other.parameters) return false
        if (eventsBatchSendingInterval != other.eventsBatchSendingInterval) return false
        return eventsBatchSize == other.eventsBatchSize
    }

    /**
     * Uses the same fields as equals, in the same order, so equal configs always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = submitUrl.hashCode()
        result = 31 * result + appSku.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + distributionType.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + eventsBatchSendingInterval.hashCode()
        result = 31 * result + eventsBatchSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "BigFootConfig(submitUrl=$submitUrl, appSku=$appSku, environment=$environment, distributionType=$distributionType, parameters=$parameters, eventsBatchSendingInterval=$eventsBatchSendingInterval, eventsBatchSize=$eventsBatchSize)"
    }
}
