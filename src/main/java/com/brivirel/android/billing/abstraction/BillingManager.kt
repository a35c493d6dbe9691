/*
 * Store-neutral billing interface. A caller sets a ready strategy, and a connection opened by
 * startConnection delivers purchase updates to its BillingListener until endConnection closes it.
 * Purchases are launched from an activity and consumed by token. Product details, current
 * purchases and purchase history are queried through listeners or direct results. Readiness can be
 * polled with isReady or observed through addReadyListener. Current purchases come either
 * synchronously from getPurchases or from its suspend variant.
 */
package com.brivirel.android.billing.abstraction

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy

/**
 * Billing proxy for payments lib
 */
interface BillingManager {

    /**
     * Type of product: the two product kinds a purchase or query may target.
     */
    enum class ProductType {
        /**
         * Chooses which purchases getPurchases, getPurchasesSuspend and queryPurchaseHistory work
         * on; the enum offers only these two kinds.
         */
        INAPP,
        SUBS
    }

    /**
     * Store that [BillingManager] can work with.
     */
    val billingType: Store

    /**
     * To initialize strategy that indicate whenever the billing manager ready for work or not.
     */
    fun initializeReadyStrategy(readyStrategy: ReadyStrategy, spTag: () -> Int)

    /**
     * Indicates whenever the billing manager ready for work or not.
     */
    fun isReady(): Boolean

    /**
     * Adds new `listener` to notification delivery.
     */
    fun addReadyListener(readyListener: ReadyListener)

    /**
     * Creates new connections and enables communication with the billing system.
     *
     * @param billingListener Listener which is notify about purchases updates
     * @param activity        Host activity; omitted, it is null
     */
    fun startConnection(billingListener: BillingListener, activity: AppCompatActivity? = null)

    /**
     * Closes the connection to the billing system.
     */
    fun endConnection()

    /**
     * Launch the billing flow for a purchase.
     *
     * @return The purchase request result.
     */
    fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean

    /**
     * Consume purchase
     */
    fun consumePurchase(purchaseToken: String, callback: BillingCallback)

    /**
     * Returns the purchases of the given product type.
     */
    fun getPurchases(productType: ProductType): PurchasesResult

    /**
     * Returns the purchases of the given product type.
     */
    suspend fun getPurchasesSuspend(productType: ProductType): PurchasesResult

    /**
     * Queries the billing system for information about in-app products or subscriptions.
     */
    fun queryProductDetails(params: SkuDetailsParams, listener: SkuDetailsListener)

    /**
     * Queries the billing system for the purchase history.
     */
    fun queryPurchaseHistory(productType: ProductType, listener: PurchaseHistoryListener)
}
