package com.brivirel.android

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brivirel.android.bigfoot.BigFootProxy
import com.brivirel.android.event.db.AnalyticsStateManager
import com.brivirel.android.event.manual.PremiumScreenShownEvent
import com.brivirel.android.houston.ConfigSource
import com.brivirel.android.houston.HoustonListener
import com.brivirel.android.houston.JsonParser
import com.brivirel.android.houston.TimestampListener
import com.brivirel.android.init.PlatformInitConfig
import com.brivirel.android.security.SecurityHasher
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.logomaker.androidApp.platforms.help.HelpCenter
import com.brivirel.logomaker.initFirebase
import com.brivirel.logomaker.androidApp.platforms.help.WebViewHelpFragment
import com.brivirel.stubs.Am4Server
import com.brivirel.stubs.BigFootServer
import com.brivirel.stubs.PlatformsStubServer
import com.google.firebase.FirebaseApp
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The platform SDK's start as the app runs it (PlatformInitializer, then the HelpCenter
 * initializer), with the loopback stand-in servers that platforms_config.json and
 * web/web_config.json point at: Houston segment and track id, session tracking, analytics store,
 * AM4 session, BigFoot upload and the help centre page. The SDK's singletons start once a
 * process, so the jobs are checked in one start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformsStartTest {

    private lateinit var houston: PlatformsStubServer
    private val am4 = Am4Server(secretKey = "0123456789abcdef", port = 18433)
    private val bigFoot = BigFootServer(port = 18434)

    /** Mirrors the app's HoustonSetup: config and schema from assets, A/B test off, SDK on. */
    private class Setup(val listener: HoustonListener<JSONObject>) : PlatformInitConfig, ConfigSource<JSONObject> {
        override val isABTestEnabled = false
        override val isPlatformsSdkEnabled = true
        override val isLdTrackRequired = true
        override val configAssetsPath = "houston/scheme.json"
        override val apiKey = "houston/config.json"
        override fun getConverter() = object : JsonParser<JSONObject> {
            override fun parse(root: JSONObject) = root
        }
        override fun getCallback() = listener
    }

    private class Recorder : HoustonListener<JSONObject> {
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

    @Before
    fun startServers() {
        val segments = JSONObject(File("src/main/assets/houston/config.json").readText())
        houston = PlatformsStubServer(
            segments.keys().asSequence().associateWith { segments.getJSONObject(it) },
            houstonApiKey = "logomaker-local",
            houstonSecret = "logomaker-local-secret"
        ).start()
        am4.start()
        bigFoot.start()
    }

    @After
    fun stopServers() {
        houston.stop()
        am4.stop()
        bigFoot.stop()
    }

    private fun <T> await(what: String, timeoutMs: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun startRunsHoustonSessionsAnalyticsAm4BigFootAndHelp() {
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowLog.stream = System.out
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
        // As LogoMakerApplication starts: Firebase first (from the app's settings), then the
        // initializers.
        initFirebase(app)
        assertFalse("Firebase starts from the app's settings", FirebaseApp.getApps(app).isEmpty())
        val recorder = Recorder()
        val results = mutableListOf<VerificationResult>()

        Platforms.initialize(app, object : VerificationListener {
            override fun onVerificationResult(verificationResult: VerificationResult) {
                results.add(verificationResult)
            }
        }, Setup(recorder))
        HelpCenter(app).refresh()

        // Houston: the server distributes the device to a segment; the flow gets its track id.
        val attribution = await("attribution") { Platforms.extensionHooks.attributions.value }
        assertEquals("YYA00001", attribution.ldTrackId)
        assertEquals("YYA00001", recorder.ldTrackId)
        assertTrue(recorder.config!!.getJSONObject("spots").has("OnStart"))
        assertNotNull("HoustonModule hands the engine to the listener", recorder.engine)

        // Sessions: an activity starts one, which AM4 opens on its server.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertEquals(SessionTracker.TYPE_STARTED, SessionTracker.getInstance().state)
        await("AM4 session start") { am4.requests.firstOrNull { it.first == "api/session/start" } }

        // Analytics: installed once the track id is known; events reach the local event store.
        val event = PremiumScreenShownEvent("OnStart", "Start")
        BrivirelSdk.logEvent(event)
        val dao = AnalyticsStateManager.buildDatabase(app).appEventDao()
        assertEquals(1L, await("stored event") { dao.findById(SecurityHasher.hash(event.uniqueName)) }.count)

        // BigFoot: a bridge event is batched and uploaded to the submit URL.
        BigFootProxy.getProxy().permission("Location", true, "test")
        val payload = await("BigFoot upload") { bigFoot.payloads.firstOrNull { it.toString().contains("Location") } }
        assertTrue(payload.toString().contains("granted"))

        // Help centre: the help screen shows the SDK's WebView with the offline help page.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewHelpFragment())
            .commitNow()
        val webView = activity.findViewById<android.view.ViewGroup>(com.brivirel.logo.maker.R.id.web_container)
            .getChildAt(0) as WebView
        assertEquals(
            "file:///android_asset/web/help/help_EN_free_light.html",
            await("help page") { shadowOf(webView).lastLoadedUrl }
        )
    }
}
