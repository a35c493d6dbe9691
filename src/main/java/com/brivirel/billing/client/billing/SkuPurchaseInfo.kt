/*
 * Extends PurchaseInfo with full SKU details and takes the product id from skuDetails.sku, so the
 * two always match.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.SkuDetails2

class SkuPurchaseInfo(

    val skuDetails: SkuDetails2,
    screenId: String,
    source: String,
    campaign: String?,
    isSubscription: Boolean,
    params: Map<String, String>?
) : PurchaseInfo(skuDetails.sku, screenId, source, campaign, isSubscription, params)
