/*
 * Reports what happens on one offer screen (shown, closed, purchase started, finished or failed)
 * through a DelegatingOffer that is built once in the constructor. Both constructors store the
 * optional source in a params map and set the screen type, and the second one also sets an id.
 * Each tracking method passes its arguments and a fixed SDK identifier to the offer. Along the way
 * it converts the billing types, SkuDetails2 and Purchase2 states, into the offer library's types.
 */
package com.brivirel.billing.client

import com.brivirel.android.bigfoot.offer.DelegatingOffer
import com.brivirel.android.bigfoot.offer.OfferCancelFlowType
import com.brivirel.android.bigfoot.offer.OfferPurchaseState
import com.brivirel.android.bigfoot.offer.ProductDetailsProxy
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.SkuDetails2

class OfferScreenTracker {
    /**
     * This identifier is sent unchanged with every offer call.
     */
    private val sdkVersion = "com.brivirel.billing.client:2.25.1"

    private val offer: DelegatingOffer

    constructor(offerScreenType: OfferCancelFlowType, source: String?) {
        val params: MutableMap<String, String> = hashMapOf()
        // A null source leaves the map empty, so no null value is stored.
        source?.let { params["source"] = it }

        offer = DelegatingOffer()
            .withParams(params)
            .withType(offerScreenType)
    }

    constructor(id: String, offerScreenType: OfferCancelFlowType, source: String?) {
        val params: MutableMap<String, String> = hashMapOf()
        source?.let { params["source"] = it }

        offer = DelegatingOffer()
            .withParams(params)
            .withId(id)
            .withType(offerScreenType)
    }

    fun trackClosed(screenId: String) {
        offer.offerClosed(screenId, sdkVersion)
    }

    fun trackShown(screenId: String, params: Map<String, String>) {
        offer.offerShown(screenId, sdkVersion, params)
    }

    fun trackPurchaseFailed(code: Int, reason: String?) {
        offer.purchaseFailed(code, reason, sdkVersion)
    }

    fun trackPurchaseFinished(transactionId: String, state: Purchase2.PurchaseState) {
        offer.purchaseFinished(transactionId, state.toBigfootState(), sdkVersion)
    }
    fun trackPurchaseStarted(details: SkuDetails2) {
        // The SKU's fields are copied by position, so this argument order must match the
        // ProductDetailsProxy constructor.
        val productDetails = ProductDetailsProxy(
            details.sku,
            details.period,
            details.priceAmountMicros,
            details.priceCurrencyCode,
            details.priceAmount,
            details.priceSymbol,
            details.originalPriceAmountMicros,
            details.freeTrialPeriod
        )
        offer.purchaseStarted(productDetails, sdkVersion)
    }

    /**
     * Only PENDING and PURCHASED have direct matches, and every other state becomes
     * UNSPECIFIED_STATE.
     */
    private fun Purchase2.PurchaseState.toBigfootState(): OfferPurchaseState {
        return when (this) {
            Purchase2.PurchaseState.PENDING -> OfferPurchaseState.PENDING
            Purchase2.PurchaseState.PURCHASED -> OfferPurchaseState.PURCHASED
            else -> OfferPurchaseState.UNSPECIFIED_STATE
        }
    }
}
