/*
 * Wraps the list of billing accounts that belong to one user.
 */
package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep

@Keep
data class ServerBillingUser(
    val accounts: List<ServerBillingAccount>
)
