/*
 * Coordinates purchase tracking and verification for the whole process. init stores the Config
 * once, then builds the server client, the purchase coordinator and the preferences tracker, and
 * subscribes to the session and verification streams. Each result published on
 * VerificationResultsBus reaches the optional listener on the main thread and the trackers on an
 * IO thread. Session start creates the messages and bigfoot trackers and schedules a sync, and
 * session end stops the pending service and drops those trackers.
 */
package com.brivirel.android.transaction.manager.core

import android.annotation.SuppressLint
import com.brivirel.android.AppContextHolder
import com.brivirel.android.bigfoot.offer.DelegatingOffer
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.support.ServiceStartHelper
import com.brivirel.android.transaction.manager.analytics.purchase.PurchaseEventCoordinator
import com.brivirel.android.transaction.manager.analytics.tracker.bigfoot.BigfootVerificationTracker
import com.brivirel.android.transaction.manager.analytics.tracker.messages.AppMessagesTracker
import com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTracker
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.net.VerificationClient
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.transaction.manager.util.DeviceInfo
import com.brivirel.android.transaction.manager.util.CustomPropsStore
import com.brivirel.android.transaction.manager.util.PlatformPrefs
import com.brivirel.android.transaction.manager.util.SystemConfig
import com.brivirel.android.transaction.manager.util.UserInfoStore
import com.brivirel.android.verification.data.VerificationResult
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal object TransactionManager2 {

    /**
     * The lazy delegates are kept as fields, so each instance is built on first access.
     */
    private val customPropertiesLazy = lazy { CustomPropsStore() }
    val customProperties: CustomPropsStore by customPropertiesLazy

    private val appInfoUtilLazy = lazy { UserInfoStore() }
    private val appInfo: UserInfoStore by appInfoUtilLazy

    private val deviceUtilLazy = lazy { DeviceInfo(AppContextHolder.requireApplication()) }
    val deviceUtil: DeviceInfo by deviceUtilLazy

    /**
     * This is forced as soon as the object is initialised, because transactionModel below reads
     * timeUtil.
     */
    private val timeUtilLazy = lazy { PlatformPrefs(AppContextHolder.requireApplication()) }
    val timeUtil: PlatformPrefs by timeUtilLazy

    val apiKey: String? get() = appInfo.userId
    val secretKey: String? get() = appInfo.userInfo
    val storage: SystemConfig? get() = appInfo.systemConfig

    private var config: Config? = null

    /**
     * This is built eagerly when the object is first touched, so AppContextHolder must already
     * hold the application. Work runs on the IO dispatcher under a SupervisorJob, so one failing
     * child does not cancel the others.
     */
    val transactionModel = DataManager(
        AppContextHolder.requireApplication(), Dispatchers.IO + SupervisorJob(), timeUtil
    )
    /**
     * These lateinit fields are set only during init; reading them earlier, as the send methods or
     * track do, throws UninitializedPropertyAccessException.
     */
    lateinit var serverClient: VerificationClient
    lateinit var purchaseTracker: PurchaseEventCoordinator
    lateinit var analyticsPrefsTracker: AnalyticsPrefsTracker
    private var messagesTracker: AppMessagesTracker? = null
    private var bigfootTracker: BigfootVerificationTracker? = null

    val supportEvents = ServiceStartHelper()

    /**
     * After the warning, a second call is ignored even with a different config. The config must be
     * stored before the init steps, because they read it and initAnalyticsPrefsTracker
     * dereferences it with !!.
     */
    fun init(config: Config) {
        val currentConfig = this.config
        if (currentConfig != null) {
            Timber.tag("TransactionManager").w("TransactionManager already initialized")
        }
        if (currentConfig == null) {
            this.config = config
            initServerClient()
            initPurchaseTracker()
            initAnalyticsPrefsTracker()
            observeSessionEvents()
            observeVerificationResults()
        }
    }

    fun setLdTrackId(ldTrackId: String) {
        timeUtil.trackId = ldTrackId
    }

    /**
     * The offer is attached only if a session has created the bigfoot tracker; otherwise it is
     * dropped. The sync is scheduled only after init, because it needs the stored config.
     */
    fun track(event: PurchaseEvent, bigfootOffer: DelegatingOffer?) {
        purchaseTracker.prepareTracking(event)
        bigfootTracker?.offerTracker = bigfootOffer
        scheduleTransactionsSync()
    }

    @SuppressLint("CheckResult")
    private fun observeSessionEvents() {
        // Event 101 goes to the start handler and 202 to the end handler; every other value is
        // ignored.
        SessionTracker.getInstance().stateObservable.subscribe { event ->
            when (event) {
                101 -> onSessionStarted()
                202 -> onSessionEnded()
                else -> {}
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun observeVerificationResults() {
        // The bus is a PublishSubject, so results published before this subscription are not
        // replayed.
        VerificationResultsBus.getVerificationResults()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                onVerificationResult(it)
            }
    }

    private fun onVerificationResult(verificationResult: VerificationResult) {
        config?.verificationListener?.onVerificationResult(verificationResult)
    }

    private fun initServerClient() {
        val config = config
        if (config != null) {
            serverClient = VerificationClient(config, timeUtil, deviceUtil, customProperties)
        }
    }

    /**
     * This does nothing before init; the stored isNeedUpdateStatus is captured for the delayed
     * service start.
     */
    private fun scheduleTransactionsSync() {
        config?.let {
            supportEvents.startServiceDelayed {
                TransactionsService.startUpdateService(it.isNeedUpdateStatus)
            }
        }
    }

    private fun initPurchaseTracker() {
        purchaseTracker = PurchaseEventCoordinator(timeUtil)
    }

    /**
     * Both send methods delegate straight to serverClient and return its result directly.
     */
    fun sendPurchasesVerification(
        purchases: List<PurchaseData>, history: PurchaseHistory
    ): InternalVerificationResult {
        return serverClient.verifyPurchases(purchases, history)
    }

    fun sendPurchasesSync(
        purchases: List<PurchaseData>, history: PurchaseHistory
    ): InternalVerificationResult {
        return serverClient.trackPurchases(purchases, history)
    }

    /**
     * The preferences tracker is always present after init, while the messages and bigfoot
     * trackers are skipped outside a session.
     */
    private fun updatePurchaseStatus(verificationResult: VerificationResult) {
        analyticsPrefsTracker.updateStatus(verificationResult)
        messagesTracker?.update(verificationResult)
        bigfootTracker?.validate(verificationResult)
    }

    @SuppressLint("CheckResult")
    private fun initAnalyticsPrefsTracker() {
        val factory = AnalyticsPrefsTracker.Factory()
        // The built object is cast to AnalyticsPrefsTracker, so a non-matching type would throw
        // ClassCastException.
        analyticsPrefsTracker = ModuleBuilder()
            .dependsOn(ModuleType.Analytics)
            .implementationClass(
                "com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTrackerImpl"
            )
            .withStub(factory).create() as AnalyticsPrefsTracker
        analyticsPrefsTracker.init(
            AppContextHolder.requireApplication(),
            config!!.verificationToTrackSelector
        )
        // This is a second subscriber to the same bus, on the IO scheduler, so tracker updates
        // stay off the main thread that the listener uses.
        VerificationResultsBus.getVerificationResults()
            .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe {
                updatePurchaseStatus(it)
            }
    }

    private fun initMessagesTracker() {
        val factory = AppMessagesTracker.Factory()
        // Rebuilt on each session start, replacing any earlier instance.
        messagesTracker = ModuleBuilder()
            .dependsOn(ModuleType.Am4)
            .implementationClass(
                "com.brivirel.android.transaction.manager.analytics.tracker.messages.AppMessages4SubscriptionTrackerImpl"
            )
            .withStub(factory).create() as AppMessagesTracker
        messagesTracker?.init(
            AppContextHolder.requireApplication(),
            config!!.verificationToTrackSelector
        )
    }

    /**
     * Does nothing when no session has built the messages tracker.
     */
    fun onMessagesReady() {
        messagesTracker?.ready()
    }

    private fun onSessionStarted() {
        initMessagesTracker()
        initBigfootTracker()
        scheduleTransactionsSync()
    }

    private fun onSessionEnded() {
        // The trackers are nulled, so results that arrive between sessions skip them until the
        // next start recreates them.
        supportEvents.stopService {}
        messagesTracker = null
        bigfootTracker = null
    }

    private fun initBigfootTracker() {
        bigfootTracker = BigfootVerificationTracker()
    }
}
