/*
 * Follows ConsentManager from its start through showing the banner and two choices under
 * Robolectric, with a recording ConsentView registered by weak reference and a local BigFootServer
 * collecting analytics. The banner is an AlertDialog reached through ShadowDialog, and clicking
 * its buttons and then idling the main looper lets dismissal and callbacks run. Each choice is
 * checked three ways: the view's call log, ConsentManager's flags, and the OneTrust SDK's status
 * for the group. The test ends by comparing the gdpr_consent events in upload order.
 */
package com.brivirel.consent

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.awaitValue
import com.brivirel.bigfoot.events
import com.brivirel.stubs.BigFootServer
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Consent as the app's start installs it (the consent section of platforms_config.json): the
 * banner shows over the resumed activity only, and each choice reaches the listeners, the stored
 * status and BigFoot's gdpr_consent events.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    private val bigFoot = BigFootServer(port = 18434).start()

    @After
    fun tearDown() {
        bigFoot.stop()
        stopKoin()
    }

    /**
     * Each callback appends a fixed label, and the assertions compare these labels; for example
     * show() appends "initialized" and showPreferenceCenter() appends "done".
     */
    private class View : ConsentView {
        val calls = mutableListOf<String>()
        override fun show() { calls += "initialized" }
        override fun hide() { calls += "hide" }
        override fun showPreferenceCenter() { calls += "done" }
        override fun setListener(listener: ConsentException?) { calls += "error" }
        override fun onDismiss() { calls += "dismissed" }
        override fun onBannerShown() { calls += "banner" }
    }

    /**
     * Asks for the banner, waits until a dialog exists, clicks the given button, then idles the
     * main looper so the dismissal and listener calls finish before the banner is checked closed.
     */
    private fun chooseOnBanner(button: Int) {
        ConsentManager.showConsentUi(true)
        val banner = awaitValue("banner") { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(banner.isShowing)
        banner.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(banner.isShowing)
    }

    @Test
    fun bannerOnResumedActivityReportsEachChoice() {
        val app = RuntimeEnvironment.getApplication()
        // takeIf turns false into null, so the wait lasts until initialized is true.
        awaitValue("consent started") { ConsentManager.initialized.takeIf { it } }
        val view = View()
        // The reference is weak, and the local val keeps the view reachable for the whole test.
        ConsentManager.listeners += WeakReference(view)
        // Status per group is -1 until a choice is made.
        assertEquals(-1, OTPublishersHeadlessSDK(app).getConsentStatusForGroupId("C0019"))

        // No activity is resumed: no banner.
        ConsentManager.showConsentUi(true)
        // No dialog has been created yet, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(ConsentManager.isBannerShown())

        // A resumed activity starts a session, which restarts the SDK (listeners hear of it).
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Idling runs the posted restart, after which the view has logged exactly one
        // "initialized".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("initialized"), view.calls)
        chooseOnBanner(DialogInterface.BUTTON_NEGATIVE)
        // Denying adds, in this order: banner shown, preference centre, dismissed.
        assertEquals(listOf("initialized", "banner", "done", "dismissed"), view.calls)
        // Stays true after the banner is dismissed, so it records that the banner was shown, not
        // that it is showing now.
        assertTrue(ConsentManager.isBannerShown())
        assertFalse(ConsentManager.hasDefaultConsent)
        // The group's status goes from -1 before any choice to 0 after denial, and to 1 after
        // acceptance below.
        assertEquals(0, OTPublishersHeadlessSDK(app).getConsentStatusForGroupId("C0019"))

        chooseOnBanner(DialogInterface.BUTTON_POSITIVE)
        assertTrue(ConsentManager.hasDefaultConsent)
        assertEquals(1, OTPublishersHeadlessSDK(app).getConsentStatusForGroupId("C0019"))

        // Analytics: BigFoot's gdpr_consent events, shown then the choice, each time.
        val consent = awaitValue("consent events") {
            // Each banner sends a shown event and a changed event, so two banners give four;
            // takeIf returns null until exactly four have arrived.
            bigFoot.events().filter { it["type"].asString == "gdpr_consent" }.takeIf { it.size == 4 }
        }
        assertEquals(
            listOf("shown", "changed:denied", "shown", "changed:granted"),
            consent.map { e -> e["name"].asString + (e["params"].asJsonObject["consent"]?.let { ":" + it.asString } ?: "") }
        )
    }
}
