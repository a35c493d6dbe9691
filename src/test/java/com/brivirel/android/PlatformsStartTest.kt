/*
 * Runs the SDK's whole start once and checks each job in sequence, since later stages rely on
 * state earlier ones set, such as the track id before analytics. Before the test the Houston and
 * purchase, AM4 and BigFoot servers start; after it they stop and Koin is stopped. Setup and
 * Recorder play the app's Houston config and listener here and in the other Platforms tests, and
 * online gives Robolectric's network internet. The Houston server is swapped out and back in to
 * move verification from offline to online.
 */
package com.brivirel.android

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brivirel.android.bigfoot.BigFootProxy
import com.brivirel.android.event.db.AnalyticsStateManager
import com.brivirel.android.event.db.AppEventInfo
import com.brivirel.android.event.manual.PremiumScreenShownEvent
import com.brivirel.android.houston.ConfigSource
import com.brivirel.android.houston.HoustonListener
import com.brivirel.android.houston.JsonParser
import com.brivirel.android.houston.TimestampListener
import com.brivirel.android.init.PlatformInitConfig
import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.security.SecurityHasher
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.core.TransactionManager2
import com.brivirel.android.transaction.manager.core.VerificationResultsBus
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.awaitValue
import com.brivirel.logomaker.androidApp.platforms.PremiumStateProcessor
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.getPlatformModule
import com.brivirel.logomaker.androidApp.platforms.help.HelpCenter
import com.brivirel.logomaker.initFirebase
import com.brivirel.logomaker.androidApp.platforms.help.WebViewHelpFragment
import com.brivirel.stubs.Am4Server
import com.brivirel.stubs.BigFootServer
import com.brivirel.stubs.PlatformsStubServer
import com.google.firebase.FirebaseApp
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The platform SDK's start as the app runs it (PlatformInitializer, then the HelpCenter
 * initializer), with the loopback stand-in servers that platforms_config.json and
 * web/web_config.json point at: Houston segment and track id, session tracking, analytics store,
 * BigFoot upload, purchase verification into the app's premium state and the help centre page.
 * The SDK's singletons start once a
 * process, so the jobs are checked in one start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformsStartTest {

    /**
     * lateinit because the test stops this server and builds a new one mid-run.
     */
    private lateinit var houston: PlatformsStubServer
    private val am4 = Am4Server(secretKey = "0123456789abcdef", port = 18433)
    private val bigFoot = BigFootServer(port = 18434)

    /** Mirrors the app's HoustonSetup: config and schema from assets, A/B test off, SDK on. */
    internal class Setup(val listener: HoustonListener<JSONObject>) : PlatformInitConfig, ConfigSource<JSONObject> {
        // A/B testing off and the SDK on; a track id is required, which the attribution step
        // asserts.
        override val isABTestEnabled = false
        override val isPlatformsSdkEnabled = true
        override val isLdTrackRequired = true
        override val configAssetsPath = "houston/scheme.json"
        // apiKey holds the asset path of the config file and configAssetsPath that of the scheme,
        // the same two paths HoustonConfig takes in PlatformsRulesTest.
        override val apiKey = "houston/config.json"
        override fun getConverter() = object : JsonParser<JSONObject> {
            override fun parse(root: JSONObject) = root
        }
        override fun getCallback() = listener
    }

    /**
     * Fields are written by the SDK's callbacks and read by the tests: setValue sets track id and
     * config together, onUpdate replaces only the config, and register keeps the engine.
     */
    internal class Recorder : HoustonListener<JSONObject> {
        var ldTrackId: String? = null
        var config: JSONObject? = null
        var engine: TimestampListener? = null
        override fun onUpdate(value: JSONObject) {
            config = value
        }
        override fun setValue(ldTrackId: String, value: JSONObject) {
            this.ldTrackId = ldTrackId
            config = value
        }
        override fun register(toRun: TimestampListener) {
            engine = toRun
        }
    }

    /** The Houston and purchase server stand-in with the keys platforms_config.json holds. */
    private fun platformsServer(): PlatformsStubServer {
        // Every top-level key of the assets config becomes a segment the server can hand out,
        // mapped to its JSON object.
        val segments = JSONObject(File("src/main/assets/houston/config.json").readText())
        // The keys must be those platforms_config.json holds, as the app sends them with its
        // requests.
        return PlatformsStubServer(
            segments.keys().asSequence().associateWith { segments.getJSONObject(it) },
            houstonApiKey = "logomaker-local",
            houstonSecret = "logomaker-local-secret",
            purchaseKeys = mapOf("logomaker-local" to "0123456789abcdef")
        ).start()
    }

    @Before
    fun startServers() {
        houston = platformsServer()
        am4.start()
        bigFoot.start()
    }

    @After
    fun stopServers() {
        houston.stop()
        am4.stop()
        bigFoot.stop()
        // Koin was started by the test; stopping it lets a later startKoin in this process
        // succeed.
        stopKoin()
    }

    companion object {
        /** The device has internet (Robolectric's default network has no capabilities). */
        fun online() {
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            // A capability set with internet, bound to the active network, so network checks in
            // the SDK see a connection.
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        }
    }

    /** The next TransactionsService start the app asked for, once [wait] has passed. */
    private fun nextTransactionsService(wait: Duration): Intent? {
        // Advances the looper clock by wait so scheduled service starts can fire.
        shadowOf(Looper.getMainLooper()).idleFor(wait)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the queue of started services, which each read consumes; the first
        // TransactionsService start is returned, null if there was none, and others are dropped.
        return generateSequence { app.nextStartedService }
            .firstOrNull { it.component?.className == TransactionsService::class.java.name }
    }

    /** Runs the service as the system would for a start. */
    private fun runService(intent: Intent) {
        Robolectric.buildService(TransactionsService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun startRunsHoustonSessionsAnalyticsBigFootVerificationAndHelp() {
        val app = RuntimeEnvironment.getApplication()
        // Before anything starts, so the SDK sees an internet connection from its first check.
        online()
        // As LogoMakerApplication starts: Firebase first (from the app's settings), then the
        // initializers.
        initFirebase(app)
        assertFalse("Firebase starts from the app's settings", FirebaseApp.getApps(app).isEmpty())
        // The app's premium state, which its PremiumStateProcessor sets from the verification.
        startKoin { androidContext(app); modules(getPlatformModule()) }
        val premium = GlobalContext.get().get<PremiumFlowProvider>().premiumFlow
        // A CopyOnWriteArrayList since results may arrive off the main thread; subscribed before
        // initialize so none is missed.
        val results = CopyOnWriteArrayList<VerificationResult>()
        VerificationResultsBus.getVerificationResults().subscribe { results.add(it) }
        val recorder = Recorder()

        Platforms.initialize(app, PremiumStateProcessor(), Setup(recorder))
        HelpCenter(app).refresh()

        // Houston: the server distributes the device to a segment; the flow gets its track id.
        val attribution = awaitValue("attribution") { Platforms.extensionHooks.attributions.value }
        assertEquals("YYA00001", attribution.ldTrackId)
        assertEquals("YYA00001", recorder.ldTrackId)
        assertTrue(houston.requests.contains("POST /houston/"))
        // The delivered config is a full segment, not an empty one: it has the OnStart spot.
        assertTrue(recorder.config!!.getJSONObject("spots").has("OnStart"))
        assertNotNull("HoustonModule hands the engine to the listener", recorder.engine)

        // Sessions: an activity starts one.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setup resumed the activity, which is enough for the tracker to start a session.
        assertEquals(SessionTracker.TYPE_STARTED, SessionTracker.getInstance().state)

        // Analytics: installed once the track id is known; events reach the local event store.
        val event = PremiumScreenShownEvent("OnStart", "Start")
        BrivirelSdk.logEvent(event)
        val dao = AnalyticsStateManager.buildDatabase(app).appEventDao()
        val stored = awaitValue("stored event") {
            // Room refuses the main thread; the store is read the way the SDK reads it, off it.
            Executors.newSingleThreadExecutor().submit<AppEventInfo?> {
                // Events are stored under the hash of their unique name, so the same hash finds
                // this one.
                dao.findById(SecurityHasher.hash(event.uniqueName))
            }.get()
        }
        assertEquals(1L, stored.count)

        // BigFoot: a bridge event is batched and uploaded to the submit URL.
        BigFootProxy.getProxy().permission("Location", true, "test")
        val payload = awaitValue("BigFoot upload") { bigFoot.payloads.firstOrNull { it.toString().contains("Location") } }
        assertTrue(payload.toString().contains("granted"))

        // Purchase verification: the session start schedules a sync. A purchase known on the device
        // (the test's own) that the server cannot be asked about counts as premium, as the
        // resolver says of CANNOT_VERIFY, and a retry is scheduled.
        Executors.newSingleThreadExecutor().submit {
            TransactionManager2.transactionModel.storePurchases(listOf(PurchaseData(PurchaseType.SUBSCRIPTION,
                "token-1", "order-1", "logomaker.sub.week", app.packageName, null, null, true, Store.GoogleStore, null)),
                Store.GoogleStore)
        }.get()
        // This server also answers purchase verification, so stopping it leaves the purchase
        // unverifiable.
        houston.stop()
        // Each poll advances one second of looper time and looks for the sync's service start,
        // then runs it.
        runService(awaitValue("sync start") { nextTransactionsService(Duration.ofSeconds(1)) })
        val offline = awaitValue("offline result") { results.firstOrNull() }
        assertEquals(Status.CANNOT_VERIFY, offline.status)
        assertEquals(Status.CANNOT_VERIFY, offline.purchasesVerification!!.subscriptions.single().validationStatus)
        // takeIf passes only true, so the wait ends when premium turns on.
        assertTrue(awaitValue("premium") { premium.value.takeIf { it } })
        // Polls in two-second steps for the retry start; attempt 1 shows it is the first retry, 0
        // being the default when the extra is absent.
        val retry = awaitValue("retry") { nextTransactionsService(Duration.ofSeconds(2)) }
        assertEquals(1, retry.getIntExtra("attempt", 0))

        // Online, the purchase server stand-in answers the purchase unpaid: premium goes off.
        houston = platformsServer()
        runService(retry)
        val verified = awaitValue("server result") { results.getOrNull(1) }
        assertEquals(Status.VALID, verified.status)
        // The call itself succeeds while the server answers this subscription as not valid.
        assertEquals(Status.INVALID, verified.purchasesVerification!!.subscriptions.single().validationStatus)
        // takeIf passes only false here, so the wait ends when premium goes off.
        assertFalse(awaitValue("free") { premium.value.takeIf { !it } })
        assertTrue(houston.requests.contains("POST /tm/v2/google/verify"))

        // Help centre: the help screen shows the SDK's WebView with the offline help page.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewHelpFragment())
            .commitNow()
        val webView = activity.findViewById<android.view.ViewGroup>(com.brivirel.logo.maker.R.id.web_container)
            .getChildAt(0) as WebView
        // The page is a file in the app's bundled web/help assets, not a remote one.
        assertEquals(
            "file:///android_asset/web/help/help_EN_free_light.html",
            awaitValue("help page") { shadowOf(webView).lastLoadedUrl }
        )
    }
}
