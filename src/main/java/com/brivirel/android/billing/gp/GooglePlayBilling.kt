/*
 * Implements BillingManager over the Play Billing BillingClient, which is created once per
 * instance and shared by every call. Purchase updates flow from the client through
 * PurchasesUpdatedListenerAdapter to the listener given at construction. Queries and flows convert
 * abstraction types to library types with the mapper functions in this package, then map the
 * library replies back before handing them to callbacks. The readiness helpers only read the
 * client's current state and never wait for a connection.
 */
package com.brivirel.android.billing.gp

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.brivirel.android.billing.abstraction.BillingCallback
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingListener
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.PurchasesListener
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.ReadyListener
import com.brivirel.android.billing.abstraction.SkuDetailsListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.gp.listeners.BillingClientStateListenerAdapter
import com.brivirel.android.billing.gp.listeners.PurchasesUpdatedListenerAdapter
import com.brivirel.android.billing.gp.listeners.SkuDetailsResponseListenerAdapter
import timber.log.Timber

/**
 * A wrapper around [BillingClient] with checks.
 * @see BillingManager
 * @see BillingClient
 */
internal class GooglePlayBilling(
  context: Context,
  purchasesUpdatedListener: PurchasesListener
) : BillingManager {

  /**
   * This is a getter, so the tagged Timber logger is fetched on each use rather than stored.
   */
  private val logger get() = Timber.tag("BillingClient (Google)")

  /**
   * Built in the constructor with pending purchases enabled, and every purchase update is routed
   * to purchasesUpdatedListener via the adapter.
   */
  private val billingClient: BillingClient = BillingClient.newBuilder(context)
    .enablePendingPurchases()
    .setListener(PurchasesUpdatedListenerAdapter(purchasesUpdatedListener))
    .build()

  override val billingType: Store
    get() = Store.GoogleStore

  override fun endConnection() {
    billingClient.endConnection()
  }

  /**
   * The activity argument is ignored; only the state listener is passed on, wrapped in an adapter.
   */
  override fun startConnection(billingClientStateListener: BillingListener, activity: AppCompatActivity?) {
    billingClient.startConnection(BillingClientStateListenerAdapter(billingClientStateListener))
  }

  /**
   * Calls the listener once, right away, with the current state; it is not kept for later changes.
   */
  override fun addReadyListener(isReadyListener: ReadyListener) {
    if (billingClient.isReady) isReadyListener.onReady() else isReadyListener.onNotReady()
  }

  /**
   * Readiness here means the subscriptions feature query returns OK, which is a different test
   * from the billingClient.isReady used by the methods around it.
   */
  override fun isReady(): Boolean = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
    .responseCode == BillingClient.BillingResponseCode.OK

  override fun initializeReadyStrategy(
    readyStrategy: ReadyStrategy,
    attemptCountProvider: () -> Int
  ) {
    // attemptCountProvider is invoked only on the not-ready path, so its value is read at the
    // moment of this check.
    if (billingClient.isReady) readyStrategy.onReady() else readyStrategy.onNotReady(attemptCountProvider())
  }

  override fun getPurchases(skuType: BillingManager.ProductType): PurchasesResult =
    queryPurchasesFor(skuType)

  /**
   * Runs the same synchronous query as getPurchases; being suspend does not move it to another
   * dispatcher.
   */
  override suspend fun getPurchasesSuspend(skuType: BillingManager.ProductType): PurchasesResult =
    queryPurchasesFor(skuType)

  override fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean {
    val flowParamsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder()
    // A null originalJson fails requireNotNull with IllegalArgumentException before anything is
    // launched, because the library SkuDetails is rebuilt from that JSON.
    requireNotNull(params.skuDetails.originalJson) {
      "To start billing flow we should provide original JSON to create SkuDetails"
    }.let {
      flowParamsBuilder.setSkuDetails(com.android.billingclient.api.SkuDetails(it))
    }
    // Subscription update params are added only when both oldSku and purchaseToken are set. oldSku
    // itself is not passed on, just the token, and the proration mode is optional.
    params.oldSku?.let { oldSku ->
      params.purchaseToken?.let { purchaseToken ->
        val updateParams = com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldSkuPurchaseToken(purchaseToken)
        params.replaceSkusProrationMode?.let {
          updateParams.setReplaceSkusProrationMode(it.toProrationMode())
        }
        flowParamsBuilder.setSubscriptionUpdateParams(updateParams.build())
      }
    }
    val result = billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
    // Returns true only for an OK response; any other code, such as a user cancel, yields false.
    return result.responseCode == BillingClient.BillingResponseCode.OK
  }

  override fun consumePurchase(
    purchaseToken: String,
    acknowledgeResultCodeListener: BillingCallback
  ) {
    // Acknowledges rather than consumes: the token goes into AcknowledgePurchaseParams, and
    // acknowledgePurchase reports back through onAcknowledgeResult.
    val consumeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()

    billingClient.acknowledgePurchase(consumeParams) { result ->
      onAcknowledgeResult(acknowledgeResultCodeListener, result)
    }
  }

  override fun queryProductDetails(params: SkuDetailsParams, listener: SkuDetailsListener) {
    // Copies the abstract params into the library's SkuDetailsParams, mapping the product type
    // with toGPString; results arrive asynchronously through the adapter.
    val paramsBuilder = com.android.billingclient.api.SkuDetailsParams.newBuilder()
      .setSkusList(params.skusList)
      .setType(params.skuType.toGPString())
      .build()
    billingClient.querySkuDetailsAsync(paramsBuilder, SkuDetailsResponseListenerAdapter(listener))
  }

  override fun queryPurchaseHistory(
    skuType: BillingManager.ProductType,
    listener: PurchaseHistoryListener
  ) {
    billingClient.queryPurchaseHistoryAsync(skuType.toGPString()) { result, purchasesHistoryRecordList ->
      onPurchaseHistoryResult(listener, result, purchasesHistoryRecordList)
    }
  }

  /**
   * Shared by both getPurchases variants: converts the library result with toPurchasesResult and
   * logs it before returning.
   */
  private fun queryPurchasesFor(skuType: BillingManager.ProductType): PurchasesResult {
    val purchases = billingClient.queryPurchases(skuType.toGPString()).toPurchasesResult()
    logger.d("queried purchase result for $skuType is $purchases")
    return purchases
  }

  companion object {
    /**
     * Only the response code reaches the callback; the debug message is dropped.
     */
    private fun onAcknowledgeResult(
      acknowledgeResultCodeListener: BillingCallback,
      result: BillingResult
    ) {
      acknowledgeResultCodeListener.onResult(result.responseCode)
    }

    private fun onPurchaseHistoryResult(
      listener: PurchaseHistoryListener,
      result: BillingResult,
      purchasesHistoryRecordList: List<PurchaseHistoryRecord>?
    ) {
      val billingResult = result.toBillingResult()
      // A null record list from the library becomes an empty list, so the listener always receives
      // a non-null list alongside the mapped result.
      val purchaseHistoryItems = purchasesHistoryRecordList?.map { it.toPurchaseHistoryItem() }
        ?: emptyList()
      listener.onPurchaseHistoryResponse(billingResult, purchaseHistoryItems)
    }
  }
}
