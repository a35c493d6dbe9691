/*
 * Writes the latest billing validation result into the series as one JSON string under
 * billing_validation. Each BillingValidationEvent builds its payload from scratch out of the
 * status and JSON lists of the subscription and in-app parameters, then replaces the stored value.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.BillingValidationEvent
import com.brivirel.bigfoot.session.SessionEventListener
import com.brivirel.bigfoot.util.listToJson
import com.brivirel.bigfoot.util.mapToJson
import com.brivirel.bigfoot.util.putIfNotNull
import com.brivirel.bigfoot.util.toLowerEnglishName

/**
 * Collects properties of the current billing validation series.
 */
internal class BillingValidationSeriesListener(
    private val series: Series
) : SessionEventListener {

    override fun onEvent(event: BaseEvent) {
        // Any other event type leaves the series untouched.
        if (event !is BillingValidationEvent) return

        val payload = mutableMapOf<String, String>()
        event.validation.apply {
            payload.putIfNotNull(KEY_BILLING_VALIDATION_STATUS, status.toLowerEnglishName())

            // Each subscription's params become a JSON string, and those strings are then joined
            // into one JSON list. The in-app purchases below are handled the same way.
            subscriptions.map { it.params().mapToJson() }
                .let { it.listToJson() }
                ?.let { payload.putIfNotNull(KEY_BILLING_VALIDATION_SUBSCRIPTIONS, it) }

            inapps.map { it.params().mapToJson() }
                .let { it.listToJson() }
                ?.let { payload.putIfNotNull(KEY_BILLING_VALIDATION_PURCHASES, it) }
        }

        // This overwrites rather than merges, so a second validation event replaces the first
        // event's status and lists.
        series.attributes[SERIES_KEY_BILLING_VALIDATION] = payload.mapToJson()
    }

    companion object {
        private const val SERIES_KEY_BILLING_VALIDATION = "billing_validation"
        private const val KEY_BILLING_VALIDATION_STATUS = "status"
        private const val KEY_BILLING_VALIDATION_SUBSCRIPTIONS = "subscriptions"
        private const val KEY_BILLING_VALIDATION_PURCHASES = "purchases"
    }
}
