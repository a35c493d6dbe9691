/*
 * A verified subscription purchase. Its optional data carries the buy time, trial flag, expiration
 * and status, and product carries the price details.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: BillingType,
    override val data: SubscriptionVerificationData? = null,
    override val product: ProductDetails? = null,
) : Verification
