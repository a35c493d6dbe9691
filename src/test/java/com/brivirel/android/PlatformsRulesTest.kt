/*
 * Checks, one test at a time, the fallbacks Houston uses when starting and the session tracker's
 * states. Each Houston test optionally serves segments keyed by track id from a
 * PlatformsStubServer on a fixed port, builds an engine aimed at it, and compares what the
 * Recorder was handed with an expected config. The session test drives a single activity through
 * foreground and background and records every state the tracker emits.
 */
package com.brivirel.android

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.brivirel.android.houston.Houston
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.JsonParser
import com.brivirel.android.houston.ResultListener
import com.brivirel.android.houston.utils.jsonObjectEquals
import com.brivirel.android.sessiontracker.SessionService
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.stubs.PlatformsStubServer
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules the start rests on: Houston's fallbacks (a config failing the schema, no server, the
 * cache) and the session states.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformsRulesTest {

    /**
     * Read from the source tree relative to the working directory; its DEFAULT segment is what the
     * fallbacks must deliver.
     */
    private val assetsConfig = JSONObject(File("src/main/assets/houston/config.json").readText())
    /**
     * Null in tests that never serve, which stopServer and serve both allow for.
     */
    private var server: PlatformsStubServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Before
    fun online() = PlatformsStartTest.online()

    /**
     * Replaces any running server; its key and secret must equal the ones HoustonConfig sends in
     * startHouston.
     */
    private fun serve(vararg segments: Pair<String, JSONObject>) {
        server?.stop()
        server = PlatformsStubServer(segments.toMap(), "key", "secret", port = PORT).start()
    }

    /**
     * Starts a Houston engine against the stand-in as HoustonModule does, for a provider that
     * names the track id (the distribution POST needs the SDK's started AppContextHolder).
     */
    private fun startHouston(trackId: String): PlatformsStartTest.Recorder {
        val recorder = PlatformsStartTest.Recorder()
        Houston.Builder<JSONObject>()
            .setContext(RuntimeEnvironment.getApplication())
            .setConfig(
                HoustonConfig(
                    "key", "secret", "http://127.0.0.1:$PORT/houston/config",
                    "houston/config.json", "houston/scheme.json", "http://127.0.0.1:$PORT/houston/"
                )
            )
            .setCallback(recorder)
            .setConverter(object : JsonParser<JSONObject> {
                override fun parse(root: JSONObject) = root
            })
            .setSimpleCallback(ResultListener { })
            .setSchemaPath(trackId)
            .build()
        // Polls for up to 20 seconds; on timeout the recorder comes back with a null config, which
        // assertDelivered then rejects.
        val end = System.currentTimeMillis() + 20_000
        while (recorder.config == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return recorder
    }

    private fun assertDelivered(trackId: String, config: JSONObject, recorder: PlatformsStartTest.Recorder) {
        assertEquals(trackId, recorder.ldTrackId)
        assertTrue("delivered ${recorder.config}", config.jsonObjectEquals(recorder.config))
    }

    @Test
    fun houstonConfigFailingTheSchemaFallsBackToTheAssets() {
        serve("YYB00002" to JSONObject().put("onboarding", JSONArray().put("consentScreen")))
        // The track id stays; the server's config (no spots) is replaced by the assets' one.
        assertDelivered("YYB00002", assetsConfig.getJSONObject("DEFAULT"), startHouston("YYB00002"))
    }

    @Test
    fun houstonWithoutServerOrCacheUsesTheAssets() {
        assertDelivered("YYB00004", assetsConfig.getJSONObject("DEFAULT"), startHouston("YYB00004"))
    }

    @Test
    fun houstonCacheServesTheLastConfigWhenTheServerIsGone() {
        // Copied through its text so the put below leaves assetsConfig untouched; changing
        // onboarding makes this config differ from the assets, so delivering it can only come from
        // the server or the cache.
        val segment = JSONObject(assetsConfig.getJSONObject("DEFAULT").toString())
            .put("onboarding", JSONArray().put("logoGeneration"))
        serve("YYB00003" to segment)
        assertDelivered("YYB00003", segment, startHouston("YYB00003"))
        server?.stop()
        server = null
        // The next start asks the server for the cached track's config, then takes the cache.
        assertDelivered("YYB00003", segment, startHouston("YYB00003"))
    }

    @Test
    fun sessionMergesAQuickReturnAndStopsAfterTheTimeout() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = SessionTracker().apply { init(app) }
        val states = mutableListOf<Int>()
        tracker.stateObservable.subscribe { states.add(it) }
        val looper = shadowOf(Looper.getMainLooper())

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // Leaving and coming back with no looper time passing in between.
        activity.pause().stop()
        activity.restart().resume()
        // The quick return adds the pair 200, 201, while the timed-out background below adds 200,
        // 202, so the two cases end on different states.
        assertEquals(listOf(101, 200, 201), states)
        assertTrue(tracker.isForeground)

        activity.pause().stop()
        // Two seconds of looper time in the background is enough for the tracker to end the
        // session.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(101, 200, 201, 200, 202), states)
        // The session service ran while the session did.
        assertEquals(SessionService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(SessionService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        activity.restart().resume()
        // Coming back after that timeout starts a session anew.
        assertEquals(SessionTracker.TYPE_STARTED, states.last())
    }

    private companion object {
        /**
         * Shared by serve and the URLs in startHouston so both point at the same server.
         */
        const val PORT = 18441
    }
}
