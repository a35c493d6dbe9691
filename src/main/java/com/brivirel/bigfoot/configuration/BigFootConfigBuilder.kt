package com.brivirel.bigfoot.configuration

import com.brivirel.android.config.ConfigProvider

class BigFootConfigBuilder() {
    /**
     * BigFoot server url
     */
    var submitUrl: String? = null

    /**
     * BigFoot application sku
     */
    var appSku: String? = null

    /**
     * Environment type. Default is Production.
     */
    var environment: Environment = Environment.PRODUCTION

    /**
     * Set distribution type. Default is GOOGLE
     */
    var distributionType: ConfigProvider = ConfigProvider.GOOGLE

    /**
     * Set base request parameters
     */
    var parameters: Map<String, String>? = null

    /**
     * Set the interval to send batched events through the network.
     * Defaults to 20; values below 5 are raised to 5.
     */
    var batchSendingInterval: Long? = null

    companion object

    /**
     * Runs the block on a fresh ConfigValue and copies its value into submitUrl. The ConfigValue
     * is returned so the caller can keep working with it.
     */
    fun configureSubmitUrl(configSubmitUrl: (ConfigValue) -> Unit): ConfigValue {
        val configValueBuilder = ConfigValue()
        configSubmitUrl.invoke(configValueBuilder)
        submitUrl = configValueBuilder.value
        return configValueBuilder
    }

    /**
     * Fails with IllegalArgumentException when submitUrl or appSku is null. A null parameters map
     * becomes empty, and the interval defaults to 20 with a floor of 5, so 3 becomes 5 and 30
     * stays 30.
     */
    fun build(): BigFootConfig {
        val submitUrl: String = submitUrl
            ?: throw IllegalArgumentException("BigFoot submit url must be not null")
        val appSku: String =
            appSku ?: throw IllegalArgumentException("BigFoot app sku must be not null")
        val environment = environment
        val distributionType = distributionType
        val parameters = parameters ?: emptyMap()
        val batchSendingInterval = batchSendingInterval ?: 20L
        val batchSendingIntervalFixed =
            if (batchSendingInterval < 5L) 5L else batchSendingInterval
        // eventsBatchSize is not set here, so every built config gets the default of 50.
        return BigFootConfig(
            submitUrl,
            appSku,
            environment,
            distributionType,
            parameters,
            batchSendingIntervalFixed
        )
    }
}
