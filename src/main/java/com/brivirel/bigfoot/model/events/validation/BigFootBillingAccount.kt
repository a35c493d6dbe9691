/*
 * Holds one billing account and turns it into the string map sent to analytics.
 */
package com.brivirel.bigfoot.model.events.validation

data class BigFootBillingAccount(
    val id: String,
    val billingType: String,
    val sourceApp: String?,
) {
    /**
     * billingType is left out of this map because BigFootBillingUser uses it as the key.
     */
    fun toAnalyticsMap(): Map<String, String?> = mapOf(
        KEY_ORDER_ID to id,
        KEY_SOURCE_APP to sourceApp
    )

    companion object {
        private const val KEY_ORDER_ID = "id"
        private const val KEY_SOURCE_APP = "source_app"
    }
}
