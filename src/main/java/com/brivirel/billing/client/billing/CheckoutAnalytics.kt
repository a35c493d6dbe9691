/*
 * Builds a CheckoutFailedEvent from the purchase context, adds the caller's params to it as
 * attachments, logs it through BrivirelSdk and then writes a debug line.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.BrivirelSdk
import com.brivirel.android.event.Event2
import com.brivirel.android.event.purchase.CheckoutFailedEvent
import com.brivirel.billing.client.BillingLogger

/**
 * Sends checkout analytics events to BrivirelSdk, adding extra caller params to each event.
 */
internal object CheckoutAnalytics {

    private fun attachParams(event: Event2, params: Map<String, String>?) {
        // A null map attaches nothing, and the event is still logged by the caller.
        params ?: return
        for ((key, value) in params) {
            event.attach(key, value)
        }
    }

    fun logCheckoutFailed(
        productId: String, screenId: String, source: String,
        campaign: String?, reason: String, params: Map<String, String>?
    ) {
        val event = CheckoutFailedEvent(productId, screenId, source, campaign, reason)
        // Params are attached before logging so that they are sent with the event.
        attachParams(event, params)
        BrivirelSdk.logEvent(event)
        BillingLogger.logDebug("CheckoutFailedEvent is logged")
    }
}
