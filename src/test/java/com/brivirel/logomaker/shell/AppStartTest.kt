/*
 * Walks the whole first-run start in one test, in this order: consent, the category step, the
 * start paywall, Home with its drawer and search, Settings with Help and its banner, then Back out
 * of the app. Each step relies on state the earlier ones left behind: the stored start flags, the
 * win-back notification that is posted only once, and whether the content server is up. Steps
 * therefore cannot be reordered or split off without redoing what came before. Dialogs and trips
 * to the background go through private helpers that wait on the looper. The content server starts
 * with each test instance and stops, together with Koin, in tearDown.
 */
package com.brivirel.logomaker.shell

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.RootActivity
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchDataEvent
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardSearchViewModel
import com.brivirel.logomaker.androidApp.home.HomeFragment
import com.brivirel.logomaker.androidApp.logoOptions.category.PickCategoryFragment
import com.brivirel.logomaker.androidApp.platforms.help.HelpFragment
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsOfferFragment
import com.brivirel.logomaker.androidApp.settings.SettingsFragment
import com.brivirel.logomaker.androidApp.startNavigation.LaunchSource
import com.brivirel.sos.Sos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app starts once per test JVM (the Platforms SDK and SOS keep their state in statics, as in
 * a process), so the jobs that need the Houston config are walked in one start.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Started at construction, before any activity exists, so the app's first requests find it
     * listening.
     */
    private val content = AppStart.contentServer()

    @After
    fun tearDown() {
        content.stop()
        // stopKoin clears the global Koin context that the application start set up.
        stopKoin()
    }

    @Test
    fun startWalksConsentThePaywallSpotAndHomeThenSettings() {
        AppStart.online()
        // setup() takes the activity through create, start and resume and makes it visible.
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val activity = controller.get()
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

        // Consent (first step of the assets config): going to background before it is submitted
        // posts no win-back push; Continue moves on and is remembered.
        AppStart.waitUntil("the consent screen") { activity.navController.currentDestination?.id == R.id.consentFragment }
        // Before consent is submitted, the notification manager holds no notification at all.
        inBackground(controller) { assertEquals(0, shadowOf(notifications).size()) }
        activity.findViewById<View>(R.id.continueButton).performClick()
        val startSettings = RuntimeEnvironment.getApplication().getSharedPreferences("start_settings", 0)
        // The preference write from the Continue click is asserted at once, with no wait.
        assertTrue(startSettings.getBoolean("consent_screen_submitted", false))

        // The business category step; Skip marks onboarding skipped, so the generation and the
        // selection steps are passed over and the skip lands on the "OnStart" spot.
        AppStart.waitUntil("the category step") { AppStart.shown(activity) is PickCategoryFragment }
        activity.findViewById<View>(R.id.skip).performClick()
        assertTrue(startSettings.getBoolean("isOnboardingSkipped", false))

        // The "OnStart" spot opens its paywall with the spot's products; no store here, so the
        // paywall reports it, and dismissing that closes the paywall into the next step (Home).
        val paywall = awaitPaywall(activity)
        // The product list is compared in order.
        assertEquals(listOf("logomaker.sub.week", "logomaker.sub.year"), paywall.viewModel.configurator.value!!.products)

        // Win-back: consent given and the start paywall not passed, going to background posts the
        // push on the "General" channel; its tap restarts RootActivity as a win-back launch.
        inBackground(controller) {
            // single() fails unless exactly one notification was posted.
            val push = shadowOf(notifications).allNotifications.single()
            assertEquals("General", notifications.getNotificationChannel(push.channelId)?.id)
            val tap = shadowOf(push.contentIntent)
            assertTrue(tap.isActivityIntent)
            assertEquals(RootActivity::class.java.name, tap.savedIntent.component?.className)
            // The default of -1 makes a missing startMode extra fail the comparison.
            assertEquals(LaunchSource.WinBackPush.ordinal, tap.savedIntent.getIntExtra("startMode", -1))
            // Kotlin's infix and binds tighter than !=, so this tests the CLEAR_TASK bit itself.
            assertTrue(tap.savedIntent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
        // Coming back removed it, and it is posted once per install only.
        assertEquals(0, shadowOf(notifications).size())
        // A second trip to the background posts nothing, since the push was already used.
        inBackground(controller) { assertEquals(0, shadowOf(notifications).size()) }

        // Home loads its categories while the content API is down: the error dialog's dismissal
        // retries, and with the API back the drawer fills.
        content.stop()
        dismissDialog("the store error")
        AppStart.waitUntil("Home") { AppStart.shown(activity) is HomeFragment }
        // No premium yet, which keeps the banner and paywall checks below meaningful.
        assertFalse(koin<PremiumFlowProvider>().premiumFlow.value)
        // The server restarts before this dismissal, so the retry it triggers succeeds.
        dismissDialog("the categories error") { content.start() }

        // The templates banner's button opens the "DashboardBanner" paywall, which pops back.
        activity.findViewById<View>(R.id.bannerButton).performClick()
        assertEquals("DashboardBanner", awaitPaywall(activity).requireArguments().getString("source"))
        dismissDialog("the store error")
        AppStart.waitUntil("Home again") { AppStart.shown(activity) is HomeFragment }

        // Home's Categories control opens the drawer, which lists the content API's categories
        // under its header.
        val home = AppStart.shown(activity) as HomeFragment
        val drawer = home.requireView() as DrawerLayout
        activity.findViewById<View>(R.id.menuButton).performClick()
        // It slides in frame by frame; nothing draws here, so each frame's scroll step runs here.
        AppStart.waitUntil("the drawer open") {
            // This condition advances the looper itself and calls computeScroll, running the
            // drawer's settle step that a drawn frame would otherwise run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
            drawer.isOpen
        }
        val menu = activity.findViewById<RecyclerView>(R.id.menuList)
        AppStart.waitUntil("the drawer's categories") { (menu.adapter?.itemCount ?: 0) > 1 }
        // Measuring and laying out at a fixed 600 by 3000 makes RecyclerView bind its rows; child
        // 0 is left out below as the header.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 600, 3000)
        val titles = (1 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.titleView).text.toString() }
        // Sorted, so only which titles appear is checked, not their order.
        assertEquals(listOf("Business", "Food", "Sports", "Technology"), titles.sorted())

        // A category tap runs its search on the dashboard, which locks the drawer closed.
        (1 until menu.childCount).map { menu.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.titleView).text == "Food" }.performClick()
        // The dashboard is the current destination inside Home's own nav host. getViewModel goes
        // through that fragment's ViewModelStore, so it returns the same instance the screen uses.
        val dashboard = home.childFragmentManager.findFragmentById(R.id.homeNavHost)!!.childFragmentManager.primaryNavigationFragment!!
        val search = dashboard.getViewModel<DashboardSearchViewModel>()
        AppStart.waitUntil("the Food search") {
            (search.state.value as? DashboardSearchDataEvent)?.data?.templates?.map { it.id }?.toSet() == setOf(201L, 202L)
        }
        // The lock mode is read for navigationView, the drawer's child view.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(activity.findViewById<View>(R.id.navigationView)))

        // Settings, from Home's control: the premium banner opens the "SettingsBanner" paywall,
        // which pops back.
        activity.findViewById<View>(R.id.settingsButton).performClick()
        AppStart.waitUntil("Settings") { AppStart.shown(activity) is SettingsFragment }
        // The Help row opens the help centre; Back returns.
        activity.findViewById<View>(R.id.optionSecond).performClick()
        AppStart.waitUntil("Help") { AppStart.shown(activity) is HelpFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitUntil("Settings after Help") { AppStart.shown(activity) is SettingsFragment }
        // In Settings this button belongs to the premium banner.
        activity.findViewById<View>(R.id.actionButton).performClick()
        awaitPaywall(activity)
        dismissDialog("the store error")
        AppStart.waitUntil("Settings again") { AppStart.shown(activity) is SettingsFragment }
        // The banner's root is visible while the user is not premium, which is what the later
        // premium step reverses.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rootLayout).visibility)

        // A spot the config does not name opens nothing.
        Sos.show("NoSuchSpot")
        // A single looper pass lets anything Sos.show queued run before the screen is checked.
        AppStart.waitUntil("the looper idle") { true }
        assertTrue(AppStart.shown(activity) is SettingsFragment)

        // Premium, set by this test's own call, hides the banner and the watermark row.
        koin<PremiumUpdater>().setPremium(true)
        AppStart.waitUntil("the banner hidden") { activity.findViewById<View>(R.id.rootLayout).visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.optionFifth).visibility)

        // Back closes Settings and then the search; on Home it leaves the app, as the start steps
        // are not stacked behind it.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); AppStart.waitUntil("back") { true } }
        assertTrue(AppStart.shown(activity) is HomeFragment)
        // Home is not finishing yet; only the next Back finishes the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun awaitPaywall(activity: RootActivity): SwitcherButtonsOfferFragment {
        // The fragment is returned so callers can read its arguments and view model.
        AppStart.waitUntil("a paywall") { AppStart.shown(activity) is SwitcherButtonsOfferFragment }
        return AppStart.shown(activity) as SwitcherButtonsOfferFragment
    }

    /** Waits for a shown dialog, runs [before], then dismisses it. */
    private fun dismissDialog(what: String, before: () -> Unit = {}) {
        // getLatestDialog is null until some dialog has shown, which the == true comparison allows
        // for.
        AppStart.waitUntil(what) { ShadowDialog.getLatestDialog()?.isShowing == true }
        before()
        // Only the newest dialog is dismissed, even if an older one is still showing.
        ShadowDialog.getLatestDialog().dismiss()
    }

    /** The app goes to background (its only activity stops), [check] runs, and the app returns. */
    private fun inBackground(controller: ActivityController<RootActivity>, check: () -> Unit) {
        // Pause then stop, the order a real move to the background follows.
        controller.pause().stop()
        // One looper pass, so work triggered by onStop, such as the win-back push, runs before
        // check.
        AppStart.waitUntil("the background") { true }
        check()
        // Restart then resume brings the same activity back to the foreground.
        controller.restart().resume()
        AppStart.waitUntil("the foreground") { true }
    }

    /**
     * Looks up T in the global Koin context; reified, so the type comes from the call site.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
