package com.brivirel.android.transaction.manager.net.data.history

import androidx.annotation.Keep

/**
 * Server purchase history item DTO
 *
 */
@Keep
data class ServerPurchaseHistoryItem(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val developerPayload: String?
)
