/*
 * Groups the billing accounts that belong to one user.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep

@Keep
data class BillingUser(
    val accounts: List<BillingAccount>
)
