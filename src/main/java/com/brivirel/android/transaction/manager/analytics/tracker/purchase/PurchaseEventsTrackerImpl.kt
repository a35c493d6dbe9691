/*
 * Turns a purchase event and its verification result into analytics events sent through
 * BrivirelSdk.logEvent. The product is looked up by id among verified in-app purchases, then among
 * subscriptions. A match with product details yields a checkout event. A matched subscription also
 * yields a trial-started or subscription-purchased event, so a subscription logs two events in
 * that order.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase

import androidx.annotation.Keep
import com.brivirel.android.BrivirelSdk
import com.brivirel.android.event.purchase.CheckoutCompleteEvent
import com.brivirel.android.event.purchase.PurchaseValueEvent
import com.brivirel.android.event.purchase.SubscriptionPurchasedEvent
import com.brivirel.android.event.purchase.TrialStartedEvent
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import timber.log.Timber

@Keep
internal class PurchaseEventsTrackerImpl : PurchaseEventsTracker {
    override fun track(verificationResult: VerificationResult, purchaseEvent: PurchaseEvent) {
        // Only the first entry with a matching productId is used, and a null verification
        // container or list gives null here.
        val inAppVerification = verificationResult.purchasesVerification?.inapps?.firstOrNull {
            it.productId == purchaseEvent.productId
        }
        val subVerification = verificationResult.purchasesVerification?.subscriptions?.firstOrNull {
            it.productId == purchaseEvent.productId
        }
        // An in-app match wins over a subscription match for the checkout event, but the
        // subscription branch below still runs on subVerification alone.
        val productVerification = inAppVerification ?: subVerification
        val product = productVerification?.product
        // Without product details there is no currency or price, so no checkout event is logged.
        if (productVerification != null && product != null) {
            //Common event: CheckoutCompleteEvent
            Timber.tag("TransactionManager")
                .d("PurchaseEventsTrackerImpl: track CheckoutCompleteEvent")
            BrivirelSdk.logEvent(
                CheckoutCompleteEvent(
                    productVerification.productId,
                    purchaseEvent.screenId,
                    purchaseEvent.source,
                    purchaseEvent.productName,
                    product.currency,
                    product.price
                )
            )
        }
        // Example: product "x" is found only in subscriptions, with details and data marked as a
        // trial; this logs CheckoutCompleteEvent, then TrialStartedEvent.
        if (subVerification != null) {
            val subProduct = subVerification.product
            if (subProduct != null) {
                trackSubscription(subVerification, subProduct, purchaseEvent)
            }
        }
    }

    private fun trackSubscription(
        subscriptionVerification: SubscriptionVerification,
        product: ProductDetails,
        purchaseEvent: PurchaseEvent
    ) {
        val trial = subscriptionVerification.data
        // Missing subscription data counts as not a trial, so the subscription-purchased event is
        // chosen.
        val isTrial = trial != null && trial.isTrial
        // Both branches pass the same six values; only the event type differs.
        val event: PurchaseValueEvent
        if (isTrial) {
            Timber.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track TrialStartedEvent")
            event = TrialStartedEvent(
                subscriptionVerification.productId,
                purchaseEvent.screenId,
                purchaseEvent.source,
                purchaseEvent.productName,
                product.currency,
                product.price
            )
        } else {
            Timber.tag("TransactionManager")
                .d("PurchaseEventsTrackerImpl: track SubscriptionPurchasedEvent")
            event = SubscriptionPurchasedEvent(
                subscriptionVerification.productId,
                purchaseEvent.screenId,
                purchaseEvent.source,
                purchaseEvent.productName,
                product.currency,
                product.price
            )
        }
        BrivirelSdk.logEvent(
            event
        )
    }
}
