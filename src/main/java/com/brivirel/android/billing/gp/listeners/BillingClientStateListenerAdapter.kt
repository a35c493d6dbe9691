/*
 * Adapts Play Billing connection callbacks to a BillingListener. A service disconnect is forwarded
 * as onConnected, and setup completion as onPurchasesUpdated after toBillingResult converts the
 * result.
 */
package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.brivirel.android.billing.abstraction.BillingListener
import com.brivirel.android.billing.gp.toBillingResult

internal class BillingClientStateListenerAdapter(
    private val billingClientStateListener: BillingListener
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        billingClientStateListener.onConnected()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingClientStateListener.onPurchasesUpdated(billingResult.toBillingResult())
    }
}
