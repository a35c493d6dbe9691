/*
 * Converts between Play Billing library types and this code's abstraction types in both
 * directions. Results, purchases and history records are mapped inward after library calls.
 * ProrationMode and ProductType are mapped outward into the library's int and string constants
 * before requests are built.
 */
package com.brivirel.android.billing.gp

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem

/**
 * Keeps only the response code and debug message.
 */
internal fun com.android.billingclient.api.BillingResult.toBillingResult(): BillingResult {
  return BillingResult(responseCode, debugMessage)
}

/**
 * Any int other than PURCHASED or PENDING, including the library's unspecified state, becomes
 * UNSPECIFIED_STATE.
 */
internal fun Int.toPurchaseState(): Purchase2.PurchaseState {
  return when (this) {
    Purchase.PurchaseState.PURCHASED -> Purchase2.PurchaseState.PURCHASED
    Purchase.PurchaseState.PENDING -> Purchase2.PurchaseState.PENDING
    else -> Purchase2.PurchaseState.UNSPECIFIED_STATE
  }
}

/**
 * Maps [Purchase] that google gives, to the wrapper [Purchase2]
 * */
internal fun Purchase.toPurchase(): Purchase2 {
  // Only the first sku is kept, so further skus are dropped and an empty list throws
  // NoSuchElementException; the tenth argument is always null.
  return Purchase2(
    purchaseState.toPurchaseState(),
    skus.first(),
    purchaseToken,
    isAcknowledged,
    packageName,
    developerPayload,
    orderId,
    purchaseTime,
    isAutoRenewing,
    null,
    originalJson
  )
}

/**
 * A helper method to map google response to the wrapper class.
 * @return [PurchasesResult] with all information that the library provides
 * @see PurchasesResult
 */
internal fun Purchase.PurchasesResult.toPurchasesResult() = PurchasesResult(
  responseCode,
  billingResult.toBillingResult(),
  purchasesList?.map { it.toPurchase() } ?: emptyList()
)

/**
 * As with purchases, only skus.first() is taken from the record.
 */
internal fun PurchaseHistoryRecord.toPurchaseHistoryItem() = PurchaseHistoryItem(
  sku = skus.first(),
  purchaseToken = purchaseToken,
  purchaseTime = purchaseTime,
  developerPayload = developerPayload
)

/**
 * Each known mode maps to the library constant of the same name; any other value falls to
 * UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY.
 */
internal fun ProrationMode.toProrationMode(): Int {
  return when (this) {
    ProrationMode.IMMEDIATE_WITH_TIME_PRORATION ->
      com.android.billingclient.api.BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION

    ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE ->
      com.android.billingclient.api.BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE

    ProrationMode.IMMEDIATE_WITHOUT_PRORATION ->
      com.android.billingclient.api.BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION

    ProrationMode.DEFERRED ->
      com.android.billingclient.api.BillingFlowParams.ProrationMode.DEFERRED

    else ->
      com.android.billingclient.api.BillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY
  }
}

/**
 * The when is exhaustive with no else, so a new ProductType will not compile until it is mapped.
 */
internal fun BillingManager.ProductType.toGPString(): String {
  // INAPP and SUBS map to the library's SkuType strings used by queries and history requests.
  return when (this) {
    BillingManager.ProductType.INAPP -> BillingClient.SkuType.INAPP
    BillingManager.ProductType.SUBS -> BillingClient.SkuType.SUBS
  }
}
