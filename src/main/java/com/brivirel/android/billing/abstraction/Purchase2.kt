/*
 * Holds one purchase as an immutable value: its state, product, token, order and subscription
 * details, and the raw JSON when one is kept.
 */
package com.brivirel.android.billing.abstraction

/**
 * Represents a purchase data object.
 */
data class Purchase2(
    val purchaseState: PurchaseState,
    val sku: String,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
    val packageName: String,
    val developerPayload: String?,
    val orderId: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
    val subscriptionId: String?,
    val originalJson: String?
) {

    /**
     * Represents the state of a purchase.
     */
    enum class PurchaseState {
        /**
         * Declared first, so its ordinal is 0; reordering these constants changes any
         * ordinal-based comparison or storage.
         */
        UNSPECIFIED_STATE,
        PURCHASED,
        PENDING
    }
}
