/*
 * Subscription purchase details. buyTime orders candidates for tracking, while the trial flag,
 * expiration time, status and cancel reason describe its state.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerificationData(
    override val buyTime: Long,
    val isTrial: Boolean,
    val expirationTime: Long,
    val status: SubscriptionStatus,
    val cancelReason: String?,
) : VerificationData
