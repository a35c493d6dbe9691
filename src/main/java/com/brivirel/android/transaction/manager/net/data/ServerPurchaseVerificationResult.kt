/*
 * Carries a verification reply split into subscription results, in-app results, the user and a
 * next check time; every part may be null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser

@Keep
internal data class ServerPurchaseVerificationResult(
    val subscriptions: List<ServerSubscriptionVerification>?,
    val inapps: List<ServerInAppVerification>?,
    val user: ServerBillingUser?,
    val nextCheckTime: Long?
)
