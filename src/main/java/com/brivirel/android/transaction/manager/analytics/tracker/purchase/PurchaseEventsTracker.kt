/*
 * Defines how a verified purchase is reported as analytics events. It also has a do-nothing
 * tracker and a stub factory that returns that tracker.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase

import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.data.VerificationResult

interface PurchaseEventsTracker {

    fun track(verificationResult: VerificationResult, purchaseEvent: PurchaseEvent)

    class NoOpPurchaseEventsTracker : PurchaseEventsTracker {
        override fun track(verificationResult: VerificationResult, purchaseEvent: PurchaseEvent) {
            // no-op
        }
    }

    class NoOpPurchaseEventsTrackerFactory : ModuleBuilder.StubFactory {
        /**
         * Returns a new no-op tracker on every call.
         */
        override fun create(): Any {
            return NoOpPurchaseEventsTracker()
        }
    }

}
