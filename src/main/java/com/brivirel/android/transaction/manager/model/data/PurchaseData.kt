/*
 * In-memory form of one purchase record. Its fields match PurchaseDataDbo's columns, leaving out
 * the id, validation status and active flag.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.billing.abstraction.data.Store

internal data class PurchaseData(
    val type: PurchaseType,
    val purchaseToken: String?,
    val orderId: String?,
    val productId: String,
    val bundleId: String?,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnGoogle: Boolean,
    val billingType: Store,
    val subscriptionId: String?,
)
