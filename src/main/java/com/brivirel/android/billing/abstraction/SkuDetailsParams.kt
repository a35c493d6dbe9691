package com.brivirel.android.billing.abstraction

/**
 * Parameters to specify what SKUs to receive details for.
 */
data class SkuDetailsParams(
    val skuType: BillingManager.ProductType,
    val skusList: List<String>
)
