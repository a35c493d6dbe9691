/*
 * Holds one billing account of a user: its id, billing type and optional source app.
 */
package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.ServerBillingType

@Keep
data class ServerBillingAccount(
    val id: String,
    val billingType: ServerBillingType,
    val sourceApp: String?
)
