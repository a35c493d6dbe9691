/*
 * Declares what an offer screen uses from billing. BillingClient implements it, and its Listener
 * is BillingClient's callback set under the controller's name.
 */
package com.brivirel.billing.client.billing

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.billing.client.OfferScreenTracker

/**
 * What an offer screen needs from billing: readiness, product details and the purchase flow.
 */
interface BillingController {

    val isReady: Boolean

    /**
     * Returns the controller itself, so attaching can be chained.
     */
    fun attachTracker(tracker: OfferScreenTracker): BillingController

    suspend fun loadProducts(productIds: ProductIds, source: OfferSource): ProductsDetails

    fun purchase(activity: AppCompatActivity, purchaseInfo: SkuPurchaseInfo)

    fun removeListener(listener: Listener)

    fun release()

    interface Listener : BillingClient.Listener
}
