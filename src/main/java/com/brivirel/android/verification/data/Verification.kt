/*
 * Client-side verification model; data and product may be null, and VerificationData carries only
 * the purchase time.
 */
package com.brivirel.android.verification.data

/**
 * One verified purchase: a subscription or an in-app product.
 */
interface Verification {
    val productId: String
    val validationStatus: Status
    val isActive: Boolean
    val billingType: BillingType
    val data: VerificationData?
    val product: ProductDetails?
}

interface VerificationData {
    val buyTime: Long
}
