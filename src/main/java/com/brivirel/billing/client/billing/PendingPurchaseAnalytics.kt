/*
 * Records a developer performance event named billing_pending_purchase for a purchase. The event
 * carries the purchase's product id and whether it is a subscription or an in-app product.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.analytics.PerformanceTracer
import com.brivirel.android.billing.abstraction.Purchase2
import java.util.HashMap

internal object PendingPurchaseAnalytics {

    fun logPendingPurchase(purchase: Purchase2, isSubscription: Boolean) {
        val data = HashMap<String, String>()
        data["productId"] = purchase.sku
        data["purchaseType"] = if (isSubscription) "Subscription" else "Inapp"
        PerformanceTracer.recordEvent(DevEvent("billing_pending_purchase", data))
    }
}
