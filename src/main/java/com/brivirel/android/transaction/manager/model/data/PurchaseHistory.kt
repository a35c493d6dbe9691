/*
 * Groups purchase history items into subscription and in-app lists.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem

internal data class PurchaseHistory(
    val subscriptions: List<PurchaseHistoryItem>,
    val inapps: List<PurchaseHistoryItem>
)
