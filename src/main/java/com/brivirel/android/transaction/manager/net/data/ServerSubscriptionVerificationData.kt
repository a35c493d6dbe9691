/*
 * Holds one subscription's reported state: buy and expiration times, trial and active flags, a
 * status and an optional cancel reason.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerSubscriptionVerificationData(
    override val buyTime: Long,
    override val active: Boolean,
    val isTrial: Boolean,
    val subscriptionStatus: ServerSubscriptionStatus,
    val expirationTime: Long,
    val cancelReason: String?
) : ServerVerificationData
