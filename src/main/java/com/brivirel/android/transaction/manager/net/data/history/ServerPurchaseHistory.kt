package com.brivirel.android.transaction.manager.net.data.history

import androidx.annotation.Keep

/**
 * Server purchase history DTO
 *
 */
@Keep
data class ServerPurchaseHistory(
    val subscriptions: List<ServerPurchaseHistoryItem>,
    val inapps: List<ServerPurchaseHistoryItem>
)
