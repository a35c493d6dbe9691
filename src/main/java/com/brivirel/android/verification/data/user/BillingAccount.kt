/*
 * Holds one billing account: its id, billing backend type and optional source app.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep
import com.brivirel.android.verification.data.BillingType

@Keep
data class BillingAccount(
    val id: String,
    val billingType: BillingType,
    val sourceApp: String?
)
