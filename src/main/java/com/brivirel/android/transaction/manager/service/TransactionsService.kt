/*
 * Runs the purchase verification cycle as a started Android service that returns no binder.
 * onCreate builds the billing client, the web client and a ready strategy, and hands the strategy
 * callbacks into this service; onStartCommand reads the mode and attempt number from the intent
 * and starts that strategy. checkPurchases runs validate in a coroutine job: it loads purchases,
 * adds purchase history, sends them for verification or sync, and publishes the result on
 * VerificationResultsBus. A failed or non-valid result throws, which schedules a delayed restart
 * of the service with the next attempt number through a shared main handler, and the service then
 * stops itself.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.brivirel.android.AppContextHolder
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.PurchasesListener
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactoryLoader
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.TransactionManager2
import com.brivirel.android.transaction.manager.core.VerificationResultsBus
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.WebClient
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.util.PlatformPrefs
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Background service that loads purchases, sends them for verification
 * and publishes the verification results.
 */
class  TransactionsService : Service() {

    /**
     * Lazy, so the shared transaction model is read only on first use.
     */
    private val modelLazy = lazy { TransactionManager2.transactionModel }
    internal val model: DataManager by modelLazy

    /**
     * Lazy because the service's context is attached only after construction, so
     * PlatformPrefs(this) must not run in the initializer.
     */
    private val utilLazy = lazy { PlatformPrefs(this) }
    private val util: PlatformPrefs by utilLazy

    /**
     * The running check; checkPurchases cancels it before starting a new one.
     */
    private var checkJob: Job? = null
    /**
     * True selects sendPurchasesVerification, false selects sendPurchasesSync; it also picks the
     * log tag suffix.
     */
    private var updateStatus = false

    /**
     * Purchase updates from the billing client are ignored; this service reads purchases and
     * history on demand.
     */
    private val billingListener = IgnoringPurchasesListener()
    private lateinit var billingClient: BillingManager

    /**
     * Set only by the ready strategy through rewriteAttemptCount and read by scheduleNextAttempt.
     */
    private var attemptCount = 0
    /**
     * Set by the ready strategy through setRepeating; validate clears it and starts one more check
     * after publishing.
     */
    private var repeatVerification: Boolean = false
    private lateinit var readyStrategy: ReadyStrategy

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Timber.tag(TAG).d("TransactionsService: onCreate")

        billingClient = TransactionManager.createBillingClient(this, billingListener)
        webClient = WebClient()
        // The strategy drives the cycle through these callbacks, so their order and side effects
        // follow the strategy's calls.
        readyStrategy = readyStrategyFactory.create(
            billingClient,
            ::setRepeating,
            ::cancelScheduledAttempt,
            ::checkPurchases,
            ::rewriteAttemptCount,
            ::scheduleNextAttempt,
            ::stopCheckPurchasesJob,
            TAG
        )
    }

    override fun onDestroy() {
        log("TransactionsService: onDestroy")
        // Closes the billing connection; callbacks already posted on mainHandler are not removed
        // here, so a scheduled attempt can still restart the service.
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Reset on every non-null intent; a null intent keeps the previous mode.
            updateStatus = intent.extras?.getBoolean(KEY_UPDATE_STATUS) ?: false
        }

        // The lambda supplies the attempt number from the intent, or 0 when the intent or extra is
        // missing.
        billingClient.initializeReadyStrategy(
            readyStrategy,
        ) { if (intent != null) intent.getIntExtra(KEY_ATTEMPT, 0) else 0 }

        // A killed service is restarted with its last intent, so the mode and attempt number come
        // back.
        return START_REDELIVER_INTENT
    }

    private fun scheduleNextAttempt() {
        // Drops any earlier pending attempt so at most one restart is queued through this handler.
        cancelScheduledAttempt()
        log("TransactionsService: scheduleNextAttempt $attemptCount")

        val currentAttempt = attemptCount

        log(
            if (SessionTracker.getInstance().isForeground && currentAttempt < 10) {
                // Attempts 0 and 1 wait 2 seconds (0+1 and 1+1 are below 3); attempts 2 through 9
                // wait 15 seconds.
                val delay = if (currentAttempt + 1 < 3) {
                    2000L
                } else {
                    15000L
                }
                val nextAttempt = currentAttempt + 1
                // Captured now, so the restart keeps this mode even if updateStatus changes before
                // the delay ends.
                val nextUpdateStatus = updateStatus
                mainHandler.postDelayed({
                    // Foreground is checked again at run time, since the app may have left the
                    // screen during the delay.
                    if (SessionTracker.getInstance().isForeground) {
                        startAttemptService(nextAttempt, nextUpdateStatus)
                    } else {
                        Timber.tag(TAG)
                            .d("TransactionsService: App is not on screen. Cancel attempts.")
                    }
                }, delay)
                "TransactionsService: Next attempt is scheduled"
            } else {
                "TransactionsService: App is not on screen or attempts count ended. Cancel attempts."
            }
        )
    }

    private fun setRepeating() {
        repeatVerification = true
    }

    private fun rewriteAttemptCount(value: Int) {
        attemptCount = value
    }

    /**
     * This method initiates updating the purchase status from the background.
     */
    private fun checkPurchases() {
        // Cancelling the old job completes it with CancellationException, so its completion
        // handler does not stop the service.
        stopCheckPurchasesJob()

        // Catches failures of the check, including the IllegalStateException thrown by validate,
        // and queues a retry.
        val handler = CoroutineExceptionHandler { _, throwable ->
            log("TransactionsService: handle exception $throwable")
            scheduleNextAttempt()
        }

        checkJob = model.launch(handler) {
            validate()
        }.apply {
            // Runs on success and on failure; only cancellation, as from a newer checkPurchases,
            // keeps the service alive.
            invokeOnCompletion {
                if (it !is CancellationException) {
                    stopSelf()
                }
            }
        }
    }

    private suspend fun validate() {
        log("TransactionsService: try to verify purchases")
        val purchases = model.loadPurchasesDataToVerify(billingClient, webClient)
        // Branch order matters: loaded purchases come first, then an available web client with an
        // empty list, then local state; every branch marks the data as synced.
        when {
            purchases != null -> {
                validate(purchases)
                util.isSynced = true
            }
            webClient.isAvailable() -> {
                validate(listOf())
                util.isSynced = true
            }
            // Skips verification when purchases are already stored or a sync has already finished
            // once.
            model.getAllPurchases().isNotEmpty() || util.isSynced -> {
                log("TransactionsService: No need to verify purchases")
                TransactionManager2.onMessagesReady()
                util.isSynced = true
            }
            else -> {
                // Only on the first sync: publish a result for purchases whose status is still undefined.
                log("TransactionsService: Handle undefined verification result on first sync")
                handleUndefinedVerificationResult()
                util.isSynced = true
            }
        }
    }

    private suspend fun handleUndefinedVerificationResult() {
        val emptyList = listOf<PurchaseData>()
        // An empty InternalVerificationResult with no purchases produces the result published for
        // the first sync.
        val result = model.handleVerificationResult(
            billingClient, InternalVerificationResult(), emptyList
        )
        VerificationResultsBus.publishVerificationResult(result)
    }

    private suspend fun validate(purchases: List<PurchaseData>) {
        // History is fetched before sending; a failed query gives empty lists instead of failing
        // the check.
        val purchaseHistory = purchaseHistory()

        val response = if (updateStatus) {
            TransactionManager2.sendPurchasesVerification(purchases, purchaseHistory)
        } else {
            TransactionManager2.sendPurchasesSync(purchases, purchaseHistory)
        }

        val verificationResult = model.handleVerificationResult(billingClient, response, purchases)
        // Publishing runs on Dispatchers.Default and join waits for it, so the repeat check below
        // is started before the status test.
        model.launch(Dispatchers.Default) {
            VerificationResultsBus.publishVerificationResult(verificationResult)

            if (repeatVerification) {
                repeatVerification = false
                log("TransactionsService: need repeat verification")
                // This cancels the job that is running this validate, so the join above does not
                // resume normally.
                checkPurchases()
            }
        }.join()

        // A VALID status still counts as failed when any subscription or in-app item reports
        // CANNOT_VERIFY.
        if (verificationResult.status != Status.VALID
            || verificationResult.purchasesVerification
                ?.takeIf { it.hasCannotVerifySubscription() } != null
        ) {
            //Repeat verification if status is not valid or some purchase could not be verified.
            log(
                "TransactionsService: Repeat verification: " +
                        "reason: status = ${verificationResult.status.name} " +
                        "purchase has cannotVerifyStatus = " +
                        "${verificationResult.purchasesVerification?.hasCannotVerifySubscription() == true}"
            )
            // The exception reaches the handler in checkPurchases, which schedules the next
            // attempt, and the job's completion then stops the service.
            throw IllegalStateException("Repeat verification")
        }
    }

    /**
     * True if any subscription or, failing that, any in-app item has status CANNOT_VERIFY; the
     * elvis result is compared with null.
     */
    private fun PurchasesVerification.hasCannotVerifySubscription(): Boolean =
        subscriptions.firstOrNull {
            it.validationStatus == Status.CANNOT_VERIFY
        } ?: inapps.firstOrNull {
            it.validationStatus == Status.CANNOT_VERIFY
        } != null

    /**
     * Queries the purchase history of subscriptions and in-app products.
     * Returns an empty history if the query fails.
     */
    private suspend fun purchaseHistory(): PurchaseHistory = try {
        // Subscriptions are queried first, then in-app items, one after the other.
        PurchaseHistory(
            subscriptions = queryHistory(BillingManager.ProductType.SUBS),
            inapps = queryHistory(BillingManager.ProductType.INAPP)
        )
    } catch (e: Throwable) {
        timber.log.Timber.tag(TAG).e(e)
        PurchaseHistory(listOf(), listOf())
    }

    private suspend fun queryHistory(type: BillingManager.ProductType): List<PurchaseHistoryItem> =
        suspendCancellableCoroutine { cont ->
            billingClient.queryPurchaseHistory(
                type,
                object : PurchaseHistoryListener {
                    override fun onPurchaseHistoryResponse(
                        billingResult: BillingResult,
                        list: List<PurchaseHistoryItem>
                    ) {
                        // The list is returned whatever the billing result code says; the code is
                        // not checked.
                        cont.resume(list)
                    }
                }
            )
        }

    /**
     * Does nothing when no check has been started yet.
     */
    private fun stopCheckPurchasesJob() {
        checkJob?.cancel()
    }

    /**
     * Ignores purchase updates.
     */
    private class IgnoringPurchasesListener : PurchasesListener {
        override fun onPurchasesResponse(
            billingResult: BillingResult, purchases: List<Purchase2>
        ) = Unit
    }

    /**
     * Shared across service instances, so a delayed attempt posted by a stopped instance can still
     * start a new one.
     */
    companion object Launcher {
        private const val TAG = "TransactionManager"

        /**
         * Indicates the need to update the purchase status on the server.
         */
        private const val KEY_UPDATE_STATUS = "update_status"
        private const val KEY_ATTEMPT = "attempt"

        /**
         * The no-argument Handler binds to the looper of the thread that first loads this
         * companion.
         */
        private val mainHandler: Handler = Handler()
        private val readyStrategyFactory: ReadyStrategyFactory = ReadyStrategyFactoryLoader().createReadyStrategyFactory()

        /**
         * Starts a fresh cycle with no attempt extra, which onStartCommand reads as attempt 0.
         */
        fun startUpdateService(updateStatus: Boolean) {
            AppContextHolder.run {
                val context = Intent(getApplication(), TransactionsService::class.java)
                context.putExtra(KEY_UPDATE_STATUS, updateStatus)
                getApplication().startService(context)
            }
        }

        /**
         * Used only by scheduled retries; it passes the attempt number and mode on to the new
         * instance.
         */
        private fun startAttemptService(attempt: Int, updateStatus: Boolean) {
            AppContextHolder.run {
                val context = Intent(getApplication(), TransactionsService::class.java)
                context.putExtra(KEY_ATTEMPT, attempt)
                context.putExtra(KEY_UPDATE_STATUS, updateStatus)
                getApplication().startService(context)
            }
        }
    }
    private fun cancelScheduledAttempt() {
        // A null token removes every callback and message on the shared handler, not only this
        // instance's.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private lateinit var webClient: WebClient
    private fun log(message: String) {
        // Tag suffix shows the mode: Verification when updateStatus is true, Tracking otherwise.
        Timber.tag(TAG + ":" + if (updateStatus) "Verification" else "Tracking")
            .d(message)
    }

}
