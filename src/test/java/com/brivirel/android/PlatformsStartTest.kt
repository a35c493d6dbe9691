package com.brivirel.android

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.brivirel.android.config.ConfigLoader
import com.brivirel.android.config.installModules
import com.brivirel.android.event.db.AnalyticsStateManager
import com.brivirel.android.event.manual.PremiumScreenShownEvent
import com.brivirel.android.houston.ConfigSource
import com.brivirel.android.houston.HoustonListener
import com.brivirel.android.houston.HoustonResult
import com.brivirel.android.houston.JsonParser
import com.brivirel.android.houston.TimestampListener
import com.brivirel.android.init.PlatformInitConfig
import com.brivirel.android.module.ModuleType
import com.brivirel.android.security.SecurityHasher
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.stubs.PlatformsStubServer
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The platform SDK's start as the app's PlatformInitializer runs it (with the Houston stand-in
 * server on loopback): modules installed, Houston segment and track id delivered, sessions
 * tracked, analytics events stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformsStartTest {

    private lateinit var server: PlatformsStubServer

    /** Mirrors the app's HoustonSetup: config and schema from assets, no start track id. */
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
    fun startServer() {
        val segments = JSONObject(File("src/main/assets/houston/config.json").readText())
        server = PlatformsStubServer(
            segments.keys().asSequence().associateWith { segments.getJSONObject(it) },
            houstonApiKey = "logomaker-local",
            houstonSecret = "logomaker-local-secret"
        ).start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun startInstallsModulesFetchesHoustonSegmentAndTracksSessions() {
        val app = RuntimeEnvironment.getApplication()
        val recorder = Recorder()
        val states = mutableListOf<Int>()
        SessionTracker.getInstance().stateObservable.subscribe { states.add(it) }
        val results = mutableListOf<VerificationResult>()

        Platforms.initialize(app, object : VerificationListener {
            override fun onVerificationResult(verificationResult: VerificationResult) {
                results.add(verificationResult)
            }
        }, Setup(recorder))

        // Houston: the server distributes the device to a segment; the flow gets its track id.
        val attribution: HoustonResult = await("attribution") {
            Platforms.extensionHooks.attributions.value
        }
        assertEquals("YYA00001", attribution.ldTrackId)
        assertEquals("YYA00001", recorder.ldTrackId)
        assertTrue(recorder.config!!.getJSONObject("spots").has("OnStart"))
        assertNotNull("HoustonModule hands the engine to the listener", recorder.engine)

        // Session tracking was installed at start: an activity starts a session.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(SessionTracker.TYPE_STARTED, SessionTracker.getInstance().state)
        assertTrue(states.contains(SessionTracker.TYPE_STARTED))

        // Analytics: installed as the default flow does once the track id is known; events then
        // reach the local event store.
        val config = ConfigLoader().loadConfig(Platforms.infrastructureConfigProvider)
            .platformEntries[0].configs[0]
        config.ldTrack = attribution.ldTrackId
        config.installModules(ModuleType.Analytics)
        val event = PremiumScreenShownEvent("OnStart", "Start")
        BrivirelSdk.logEvent(event)
        val dao = AnalyticsStateManager.buildDatabase(app).appEventDao()
        val stored = await("stored event") { dao.findById(SecurityHasher.hash(event.uniqueName)) }
        assertEquals(1L, stored.count)
    }
}
