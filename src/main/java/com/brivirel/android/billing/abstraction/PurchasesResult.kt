package com.brivirel.android.billing.abstraction

/**
 * Represents a result of a purchase operation.
 */
data class PurchasesResult(
    val responseCode: Int,
    val billingResult: BillingResult,
    val purchasesList: List<Purchase2>
)
