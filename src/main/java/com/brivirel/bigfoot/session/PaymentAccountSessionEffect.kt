/*
 * Stores the billing validation event's user payload as JSON under payment_account; any other
 * event type returns early.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.BillingValidationEvent
import com.brivirel.bigfoot.util.putIfNotNull
import com.brivirel.bigfoot.util.toJson

/**
 * Tracks billing validation event: builds payment account session context
 *
 */
internal class PaymentAccountSessionEffect(private val storage: SessionManager) : SessionEventListener {
    override fun onEvent(event: BaseEvent) {
        if (event !is BillingValidationEvent) return

        storage.addUserProperties(mutableMapOf<String, String>().apply {
            // When toPayload yields null, nothing is put and addUserProperties receives an empty
            // map.
            putIfNotNull(KEY_PAYMENT_ACCOUNT, event.user.toPayload()?.toJson())
        })
    }

    companion object {
        private const val KEY_PAYMENT_ACCOUNT = "payment_account"
    }
}
