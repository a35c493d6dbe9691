package com.brivirel.android.billing.abstraction

/**
 * Represents an operation result.
 */
data class BillingResult(
    val responseCode: Int,
    val debugMessage: String?
)
