/*
 * Bundles the purchases, purchase history and device data sent for verification, together with a
 * hash string.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory

@Keep
internal data class ServerVerificationRequestData(
    val purchases: List<ServerPurchase>,
    val history: ServerPurchaseHistory,
    val deviceData: ServerDeviceData,
    val hash: String
)
