/*
 * Converts Play Billing purchase updates into the app's result and purchase types and forwards
 * both to a PurchasesListener in a single call.
 */
package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.PurchasesListener
import com.brivirel.android.billing.gp.toBillingResult
import com.brivirel.android.billing.gp.toPurchase

internal class PurchasesUpdatedListenerAdapter(
    private val purchasesUpdatedListener: PurchasesListener
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val result = billingResult.toBillingResult()
        // A null purchase list becomes an empty list, so the listener never receives null.
        val newPurchases = purchases?.map { it.toPurchase() }.orEmpty()
        purchasesUpdatedListener.onPurchasesResponse(result, newPurchases)
    }
}
