/*
 * Wraps the store's BillingManager for offer screens. The constructor connects and registers the
 * first listener, loadProducts suspends on the store's detail queries, and purchase starts a flow
 * whose answer arrives in onPurchasesResponse. Between those two steps, pendingPurchase holds the
 * product being bought; it decides the subscription flag and feeds the failure analytics, then is
 * cleared. Results go to the optional tracker and to every listener, and release drops both and
 * ends the connection.
 */
package com.brivirel.billing.client.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingListener
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.PurchasesListener
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactoryLoader
import com.brivirel.billing.client.BillingClientException
import com.brivirel.billing.client.BillingLogger
import com.brivirel.billing.client.OfferScreenTracker
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Billing for offer screens over the store's [BillingManager]: connects on creation, loads
 * product details, runs the purchase flow and reports each step to the attached tracker.
 */
class BillingClient(context: Context, listener: Listener?) : BillingController {

    interface Listener {
        fun onInitialized()
        fun onError(code: Int, exception: Throwable?)
        fun onPurchased(purchase: Purchase2, isSubscription: Boolean)
    }

    /**
     * Copy-on-write, so forEach can run while a listener is added or removed without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()
    private val trialUsageStore = TrialUsageStore(context.applicationContext)
    private var tracker: OfferScreenTracker? = null
    /**
     * Set by purchase and cleared after every purchases response or failure; only one purchase is
     * tracked, and a second purchase call replaces the first.
     */
    private var pendingPurchase: SkuPurchaseInfo? = null

    private val billingManager: BillingManager = BillingClientFactoryLoader()
        .createBillingClientFactory()
        .create(context.applicationContext, PurchasesListener(::onPurchasesResponse))

    init {
        listener?.let { listeners.add(it) }
        // The context is passed as an activity when it is one, and as null otherwise.
        billingManager.startConnection(object : BillingListener {
            // Setup results arrive here (see the store adapters).
            override fun onPurchasesUpdated(result: BillingResult) {
                BillingLogger.logInfo("Billing setup finished, code %d", result.responseCode)
                listeners.forEach { it.onInitialized() }
            }

            // A lost connection arrives here.
            override fun onConnected() {
                BillingLogger.logInfo("Billing service disconnected")
            }
        }, context as? AppCompatActivity)
    }

    override val isReady: Boolean
        get() = billingManager.isReady()

    override fun attachTracker(tracker: OfferScreenTracker): BillingController {
        this.tracker = tracker
        return this
    }

    /**
     * Queries subscriptions and then in-app products, one after the other; if the first query
     * throws, the second is never made. Each subscription is paired with the trial flag stored for
     * its SKU.
     */
    override suspend fun loadProducts(productIds: ProductIds, source: OfferSource): ProductsDetails {
        BillingLogger.logDebug("Loading products for %s from %s", source.screenId, source.source)
        val subscriptions = queryDetails(BillingManager.ProductType.SUBS, productIds.subscriptionIds)
        val inApps = queryDetails(BillingManager.ProductType.INAPP, productIds.inAppProductIds)
        return ProductsDetails(
            subscriptions.map { SkuWithFlag(it, trialUsageStore.isTrialUsed(it.sku)) },
            inApps
        )
    }

    /**
     * Asked for ids x, y, z and answered with details for z and x, it returns x then z: the
     * requested order is kept and ids the store did not return are dropped.
     */
    private suspend fun queryDetails(type: BillingManager.ProductType, ids: List<String>): List<SkuDetails2> {
        // An empty id list skips the store call.
        if (ids.isEmpty()) return emptyList()
        // Suspends until the store's callback resumes it with the details, or with a
        // BillingClientException carrying the code for any non-OK result.
        val details = suspendCancellableCoroutine<List<SkuDetails2>> { continuation ->
            billingManager.queryProductDetails(SkuDetailsParams(type, ids)) { result, skus ->
                if (result.responseCode == BillingResponseCode.OK) {
                    continuation.resume(skus)
                } else {
                    continuation.resumeWithException(BillingClientException(result.responseCode))
                }
            }
        }
        // The store answers in its own order; keep the order that was asked for.
        return ids.mapNotNull { id -> details.firstOrNull { it.sku == id } }
    }

    override fun purchase(activity: AppCompatActivity, purchaseInfo: SkuPurchaseInfo) {
        pendingPurchase = purchaseInfo
        tracker?.trackPurchaseStarted(purchaseInfo.skuDetails)
        val params = BillingFlowParams(purchaseInfo.skuDetails, null, null, null, purchaseInfo.isSubscription)
        // A flow that does not start is answered through the purchases listener too (Google's
        // client posts its launch result there), so the failure is reported once, from there.
        if (!billingManager.launchBillingFlow(activity, params)) {
            BillingLogger.logInfo("Billing flow was not launched for %s", purchaseInfo.productId)
        }
    }

    /**
     * Any non-OK code, a user cancel included, goes to onPurchaseFailed. On OK each purchase goes
     * to the tracker; a PURCHASED one marks the trial used when it is a subscription and goes to
     * every listener, and a PENDING one goes to analytics.
     */
    private fun onPurchasesResponse(result: BillingResult, purchases: List<Purchase2>) {
        val info = pendingPurchase
        if (result.responseCode != BillingResponseCode.OK) {
            onPurchaseFailed(result.responseCode, result.debugMessage)
            return
        }
        for (purchase in purchases) {
            // Uses pendingPurchase's flag only when its productId equals the purchase's sku;
            // otherwise it defaults to true.
            val isSubscription = info?.takeIf { it.productId == purchase.sku }?.isSubscription ?: true
            tracker?.trackPurchaseFinished(purchase.orderId, purchase.purchaseState)
            when (purchase.purchaseState) {
                Purchase2.PurchaseState.PURCHASED -> {
                    if (isSubscription) trialUsageStore.setTrialUsed(purchase.sku, true)
                    listeners.forEach { it.onPurchased(purchase, isSubscription) }
                }
                Purchase2.PurchaseState.PENDING ->
                    PendingPurchaseAnalytics.logPendingPurchase(purchase, isSubscription)
                else -> Unit
            }
        }
        // The loop read the local copy taken at the start, so clearing here affects only later
        // callbacks.
        pendingPurchase = null
    }

    private fun onPurchaseFailed(code: Int, reason: String?) {
        BillingLogger.logError("Purchase failed, code $code", BillingClientException(code))
        tracker?.trackPurchaseFailed(code, reason)
        // Analytics get debugMessage as the reason, or the numeric code when there is none; with
        // no pending purchase nothing is logged.
        pendingPurchase?.let {
            CheckoutAnalytics.logCheckoutFailed(
                it.productId, it.screenId, it.source, it.campaign, reason ?: code.toString(), it.params
            )
        }
        // Cleared before the listeners run, so a new purchase started from a listener is not wiped
        // out.
        pendingPurchase = null
        // A user who backs out of the store dialog is not shown an error.
        if (code != BillingResponseCode.USER_CANCELED) {
            listeners.forEach { it.onError(code, BillingClientException(code)) }
        }
    }

    override fun removeListener(listener: BillingController.Listener) {
        listeners.remove(listener)
    }

    /**
     * Listeners and tracker are dropped before the connection ends, so nothing reaches them
     * afterwards.
     */
    override fun release() {
        listeners.clear()
        tracker = null
        billingManager.endConnection()
    }
}
