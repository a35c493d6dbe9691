/*
 * Builds the Google Play ReadyStrategy from a billing client and the transaction service's
 * callbacks, which the strategy runs on Ready and Not Ready states and on billing connection
 * events.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.BillingManager

/**
 * Creates [ReadyStrategy] instances
 */
internal class ReadyStrategyFactory : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory {
    /**
     * Argument order must match ReadyStrategy's constructor, because several parameters share the
     * () -> Unit type and a swap would still compile.
     */
    override fun create(
        billingClient: BillingManager,
        setRepeating: () -> Unit,
        cancelScheduledAttempt: () -> Unit,
        checkPurchases: () -> Unit,
        rewriteAttemptCount: (Int) -> Unit,
        scheduleNextAttempt: () -> Unit,
        stopCheckPurchasesJob: () -> Unit,
        logTag: String
    ): ReadyStrategy = ReadyStrategy(
        billingClient,
        setRepeating,
        cancelScheduledAttempt,
        checkPurchases,
        rewriteAttemptCount,
        stopCheckPurchasesJob,
        logTag
    )
}
