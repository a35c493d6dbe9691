/*
 * Holds one purchase history entry; only developerPayload may be null.
 */
package com.brivirel.android.billing.abstraction.history

data class PurchaseHistoryItem(
  val sku: String,
  val purchaseToken: String,
  val purchaseTime: Long,
  val developerPayload: String?,
)
