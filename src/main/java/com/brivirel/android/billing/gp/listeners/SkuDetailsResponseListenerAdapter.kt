/*
 * Converts a Play Billing SKU details response into SkuDetails2 values and forwards them, together
 * with the converted result, to a SkuDetailsListener.
 */
package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.android.billing.abstraction.SkuDetailsListener
import com.brivirel.android.billing.gp.toBillingResult
import com.brivirel.android.verification.data.ValidityPeriod

internal class SkuDetailsResponseListenerAdapter(
    private val skuDetailsResponseListener: SkuDetailsListener
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        val result = billingResult.toBillingResult()
        // Each SkuDetails is copied field by field. Its subscription and free-trial period strings
        // are wrapped in ValidityPeriod, and a null list becomes an empty list rather than null.
        val newSkuDetailsList = skuDetailsList?.map {
            SkuDetails2(
                it.originalJson,
                it.sku,
                ValidityPeriod(it.subscriptionPeriod),
                it.priceAmountMicros,
                it.priceCurrencyCode,
                it.price,
                it.originalPriceAmountMicros,
                ValidityPeriod(it.freeTrialPeriod)
            )
        }.orEmpty()

        skuDetailsResponseListener.onSkuDetailsResponse(result, newSkuDetailsList)
    }
}
