package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * A verified one-time purchase. Its optional data holds the buy time used to order candidates, and
 * product holds optional price and period details.
 */
@Keep
data class InAppVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: BillingType,
    override val data: InAppVerificationData? = null,
    override val product: ProductDetails? = null,
) : Verification
