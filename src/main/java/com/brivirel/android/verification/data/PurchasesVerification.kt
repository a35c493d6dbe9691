/*
 * Groups a user's verified subscriptions and one-time purchases. The selector searches
 * subscriptions before in-app purchases.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import com.brivirel.android.verification.data.user.BillingUser

@Keep
data class PurchasesVerification(
    val subscriptions: List<SubscriptionVerification>,
    val inapps: List<InAppVerification>,
    val user: BillingUser,
)
