package com.brivirel.android.billing.abstraction

/**
 * Parameters to initialize purchase flow.
 */
data class BillingFlowParams(
    val skuDetails: SkuDetails2,
    val oldSku: String?,
    val purchaseToken: String?,
    val replaceSkusProrationMode: ProrationMode?,
    val isSubscription: Boolean
)
