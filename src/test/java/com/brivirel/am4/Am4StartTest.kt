/*
 * Runs one ordered end-to-end pass of the AM4 SDK against a local Am4Server, where each stage
 * relies on the session state the previous one left. The server gets the CONFIG campaigns and a
 * stored user property before each test and stops after it; it keeps every request, which request
 * reads back by path. After Firebase and Platforms start, the test checks session start, a
 * property-driven update, an event-triggered alert whose title targeting picks, a spot-triggered
 * action sheet gated by setEnabled, and the finish sent once the host goes to the background.
 */
package com.brivirel.am4

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.configuration.AmFacade
import com.brivirel.am4.core.LinkFormat
import com.brivirel.android.Platforms
import com.brivirel.android.PlatformsStartTest
import com.brivirel.awaitValue
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.initFirebase
import com.brivirel.stubs.Am4Server
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * AM4 as the Platforms start-up installs it, against the loopback AM4 stand-in that
 * platforms_config.json names: the session start, update and finish calls (encrypted with the
 * secret key), a campaign event and a spot showing their alert and action sheet, and the
 * targeting rules that pick the alert's texts. The SDK's singletons start once a process, so this
 * runs in its own surefire execution.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Am4StartTest {

    /**
     * Created per test instance; the port has to be the one platforms_config.json names for AM4,
     * or the SDK's calls never reach this server.
     */
    private val am4 = Am4Server(secretKey = "0123456789abcdef", port = 18433)

    @Before
    fun start() {
        // Set before start() so the campaigns and the stored property are in place before any
        // request can arrive.
        am4.campaignConfig = CONFIG
        // A property the server keeps for the device, answered on session start.
        am4.userProperties.addProperty("segment", "beta")
        am4.start()
    }

    @After
    fun stop() {
        am4.stop()
    }

    /**
     * Body of the newest request to path, or null before any; lastOrNull matters for paths hit
     * more than once, such as session updates, where the latest is wanted.
     */
    private fun request(path: String): JsonObject? = am4.requests.lastOrNull { it.first == path }?.second

    /** The in-app action window the SDK asked for, created and shown. */
    private fun awaitActionWindow(app: Application): ActivityController<InAppActionActivity> {
        // nextStartedActivity removes each intent it returns, so starts of other classes are
        // dropped while this polls; only an intent for InAppActionActivity ends the wait.
        val intent = awaitValue("in-app action window") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == InAppActionActivity::class.java.name }
        }
        // Builds the window from a copy of that intent and runs it through setup; the extra idle
        // lets work posted during creation run before callers look up its fragments.
        return Robolectric.buildActivity(InAppActionActivity::class.java, Intent(intent)).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun sessionRoundTripShowsCampaignActionsChosenByTargeting() {
        val app = RuntimeEnvironment.getApplication()
        initFirebase(app)
        Platforms.initialize(app, null, PlatformsStartTest.Setup(PlatformsStartTest.Recorder()))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()

        // Session start: the local session and the device's user properties reach the server.
        val start = awaitValue("session start") { request("api/session/start") }
        val sessionId = start.getAsJsonObject("session")["id"].asString
        assertEquals("free", start.getAsJsonObject("user_properties")["subscription_status"].asString)
        // takeIf yields READY only once the state flow holds it and null before, so the poll
        // continues until the session is ready.
        awaitValue("session ready") { SessionState.READY.takeIf { SessionManager.sessionStateFlow.value == it } }

        // A user property forces a session update: the same session, the new property kept.
        Am4Api.setUserProperty("network", "Organic")
        val update = awaitValue("session update") {
            // Earlier updates without the network property are skipped; only the request carrying
            // it ends the wait.
            request("api/session/update")?.takeIf { it.getAsJsonObject("user_properties").has("network") }
        }
        assertEquals(sessionId, update.getAsJsonObject("session")["id"].asString)
        assertEquals("Organic", update.getAsJsonObject("user_properties")["network"].asString)
        assertEquals("free", update.getAsJsonObject("user_properties")["subscription_status"].asString)
        // segment was only set on the server, so finding it here shows that properties returned at
        // session start are kept and sent back with updates.
        assertEquals("beta", update.getAsJsonObject("user_properties")["segment"].asString)

        // An app event listed in the campaign config shows the alert; the first title whose
        // targeting rule holds (version, date, user status, network) is the one shown. Its OK
        // button opens a deep link, which the app's listener takes.
        val links = mutableListOf<String>()
        // Registered before the event fires so the OK button's link cannot arrive before a
        // listener exists.
        AmFacade.addActionListener(LinkFormat("logomaker")) { url, _ -> links.add(url) }
        // The name matches both the config's events list and the start campaign's spot, which lets
        // this analytics event trigger the alert.
        AnalyticsLogger().logEvent(AnalyticsEvent("App Start", isMarketingOnly = true))
        val alertWindow = awaitActionWindow(app)
        val alert = (alertWindow.get().supportFragmentManager.findFragmentByTag("alertAction") as DialogFragment)
            .dialog as AlertDialog
        assertTrue(alert.isShowing)
        // Title rules are tried in list order, and the four before Welcome each check for a value
        // this device lacks, such as a paid user status where it is free.
        assertEquals("Welcome", alert.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitValue("deep link") { links.singleOrNull() }
        assertEquals("logomaker://templates", links.single())
        assertTrue(alertWindow.get().isFinishing)
        alertWindow.pause().stop().destroy()
        // Destroying the window and pausing then resuming the host returns the app to its own
        // activity; the wait that follows holds the spot step until the session is READY again.
        host.pause().resume()
        awaitValue("session ready again") { SessionState.READY.takeIf { SessionManager.sessionStateFlow.value == it } }

        // A direct spot shows the action sheet, once activations are enabled again.
        Am4Api.setEnabled(false)
        // While disabled, the activation starts nothing: after the looper has run all pending
        // work, no activity start is queued.
        Am4Api.activateSpot("Export")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        Am4Api.setEnabled(true)
        // Export is not in the config's events list, so this direct activation is the only way its
        // campaign's spot targeting is met.
        Am4Api.activateSpot("Export")
        val sheetWindow = awaitActionWindow(app)
        // The action sheet style is a plain fragment view under the same tag, not a dialog, so its
        // view is searched instead.
        val sheet = sheetWindow.get().supportFragmentManager.findFragmentByTag("alertAction")!!.requireView()
        assertEquals("Exported", sheet.findViewById<TextView>(R.id.actionSheetTitle).text.toString())
        sheetWindow.pause().stop().destroy()

        // The app goes to the background: the session finishes with its end date and events.
        host.pause().stop()
        // Advances the looper clock so timed work after backgrounding runs; PlatformsRulesTest
        // shows the tracker ending a session after two seconds in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val finish = awaitValue("session finish") { request("api/session/finish") }
        assertEquals(sessionId, finish.getAsJsonObject("session")["id"].asString)
        assertNotNull(finish.getAsJsonObject("session")["end_date"])
        val sent = am4.receivedEvents().joinToString()
        assertTrue(sent, sent.contains("App Start") && sent.contains("Export"))
    }

    private companion object {
        const val ANY = """{"type":"any"}"""

        fun text(value: String, rule: String = ANY) = """{"value":"$value","rule":$rule}"""

        /**
         * Builds one campaign for spot: targeting a spot count of at least zero, so the first
         * activation qualifies, and a single group and variant holding one alert with the given
         * style and title candidates, a Hello message, a cancel button Later and an OK button
         * running ok. With the default empty ok, the OK actions array is empty.
         */
        fun campaign(id: String, spot: String, style: String, titles: List<String>, ok: String = "") = """
            {"id":"$id","importance":[{"value":"1","rule":$ANY}],
             "targeting":[{"name":"all","probability":100,"rule":{"type":"spot","comparation":"greater_or_equal",
               "should_check_context":true,"spots":["$spot"],"value":0,"relation":"global"}}],
             "action_groups":[{"id":"$id-group","rule":$ANY,"variants":[{"name":"only","probability":100,"actions":[{"id":"$id-alert","type":"alert",
               "rule":$ANY,"preferred_style":"$style","title":[${titles.joinToString()}],
               "message":[${text("Hello")}],
               "buttons":[{"title":[${text("Later")}],"style":"cancel","actions":[]},
                          {"title":[${text("OK")}],"style":"default","actions":[$ok]}]}]}]}]}"""

        const val OPEN_TEMPLATES = """{"id":"templates","type":"open_url","rule":$ANY,"url":"logomaker://templates"}"""

        /** Each title but the last comes before it only if its rule goes wrong. */
        val TITLES = listOf(
            text("version too old", """{"type":"app_version","comparation":"less","version":"1.0"}"""),
            text("date not reached", """{"type":"date","comparation":"less","date":"2020-01-01T00:00:00Z"}"""),
            text("paid user", """{"type":"user_status","comparation":"equal","user_status":"paid"}"""),
            text("other network", """{"type":"network","comparation":"not_equal","network":"organic"}"""),
            text(
                "Welcome",
                """{"type":"expression","condition":"and","rules":[
                    {"type":"app_version","comparation":"greater_or_equal","version":"1.0"},
                    {"type":"date","comparation":"greater","date":"2020-01-01T00:00:00Z"},
                    {"type":"user_status","comparation":"equal","user_status":"free"},
                    {"type":"network","comparation":"equal","network":"organic"}]}"""
            ),
        )

        /**
         * One variant at probability 100, so it is always chosen. Only the start campaign gets the
         * TITLES list and the link action; export gets a single Exported title and an OK button
         * with no actions.
         */
        val CONFIG = """{"id":"logomaker","events":["App Start"],"variants":[{"name":"main","probability":100,
            "campaigns":[${campaign("start", "App Start", "alert", TITLES, OPEN_TEMPLATES)},
                         ${campaign("export", "Export", "action_sheet", listOf(text("Exported")))}]}]}"""
    }
}
