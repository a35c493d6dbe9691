package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.BillingListener
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.BillingResult
import timber.log.Timber

/**
 * Strategy to handle google environment state changes
 *
 * @param billingClient google billing client I/O
 * @param setRepeating set a repeating task
 * @param cancelScheduledAttempt cancel scheduled attempt
 * @param checkPurchases run one time check purchases task
 * @param rewriteAttemptCount rewrite attempt count
 * @param stopCheckPurchasesJob stop check purchases job
 * @param logTag log tag class name
 */
class ReadyStrategy(
    private val billingClient: BillingManager,
    private val setRepeating: () -> Unit,
    private val cancelScheduledAttempt: () -> Unit,
    private val checkPurchases: () -> Unit,
    private val rewriteAttemptCount: (Int) -> Unit,
    private val stopCheckPurchasesJob: () -> Unit,
    private val logTag: String
): com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy {

    private val listener: GoogleListener = GoogleListener()
    /**
     * Guards against starting a second billing connection while one is pending; cleared only when
     * setup finishes.
     */
    private var connecting: Boolean = false

    private inner class GoogleListener : BillingListener {
        override fun onPurchasesUpdated(billingResult: BillingResult) {
            Timber.tag(logTag)
                .d("TransactionsService: filling setup finished, code: ${billingResult.responseCode}")

            // Reset before checking purchases so a later Not Ready state can retry the connection,
            // whatever the response code.
            connecting = false
            checkPurchases()
        }

        override fun onConnected() {
            Timber.tag(logTag).d("TransactionsService: billing disconnected")

            // The adapter routes a service disconnect to onConnected, so this stops the purchase
            // check job when the connection drops.
            stopCheckPurchasesJob()
        }
    }

    /**
     * Schedules the repeating task, resets the attempt counter and cancels a scheduled attempt on state **Ready**
     */
    override fun onReady() {
        Timber.tag(logTag).d("Environment Ready")
        // Order matters: the repeating task is scheduled before the attempt counter is reset and
        // the pending retry is cancelled.
        setRepeating()
        rewriteAttemptCount(0)
        cancelScheduledAttempt()
        Timber.tag(logTag).d("TransactionsService is already connected. Repeat is scheduled.")
    }

    /**
     * Stores the attempt count and starts a billing connection, unless one is already in progress, on state **Not Ready**
     */
    override fun onNotReady(attemptCount: Int) {
        Timber.tag(logTag).d("Environment Not Ready attemptCount $attemptCount")

        if (connecting) {
            Timber.tag(logTag).d("TransactionsService is already connecting to IAB")
        } else {
            // The count is stored only when a new connection starts; attempts arriving while
            // connecting are logged and dropped.
            rewriteAttemptCount(attemptCount)
            billingClient.startConnection(listener)
            connecting = true
        }
    }
}
