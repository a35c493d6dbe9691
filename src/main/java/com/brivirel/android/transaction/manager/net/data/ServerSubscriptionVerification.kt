/*
 * Describes the verification outcome for one subscription product, exposing its fields through the
 * ServerVerification interface.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * The data field is nullable, so status details may be absent.
 */
@Keep
internal data class ServerSubscriptionVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerSubscriptionVerificationData?,
    override val billingType: ServerBillingType,
    override val token: String
) : ServerVerification
