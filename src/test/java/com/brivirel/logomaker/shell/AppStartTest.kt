package com.brivirel.logomaker.shell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.RootActivity
import com.brivirel.logomaker.androidApp.home.HomeFragment
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsOfferFragment
import com.brivirel.logomaker.androidApp.settings.SettingsFragment
import com.brivirel.sos.Sos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The app starts once per test JVM (the Platforms SDK and SOS keep their state in statics, as in
 * a process), so the jobs that need the Houston config are walked in one start.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val content = AppStart.contentServer()

    @After
    fun tearDown() {
        content.stop()
        stopKoin()
    }

    @Test
    fun startWalksConsentThePaywallSpotAndHomeThenSettings() {
        AppStart.online()
        // The options and selection steps are done: they are skipped, the others are shown.
        AppStart.startSettings("isOnboardingDone")
        val activity = AppStart.launch()

        // Consent (first step of the assets config): Continue moves on and is remembered.
        AppStart.waitUntil("the consent screen") { activity.navController.currentDestination?.id == R.id.consentFragment }
        activity.findViewById<View>(R.id.continueButton).performClick()
        val startSettings = RuntimeEnvironment.getApplication().getSharedPreferences("start_settings", 0)
        assertTrue(startSettings.getBoolean("consent_screen_submitted", false))

        // The "OnStart" spot opens its paywall with the spot's products; no store here, so the
        // paywall reports it, and dismissing that closes the paywall into the next step (Home).
        val paywall = awaitPaywall(activity)
        assertEquals(listOf("logomaker.sub.week", "logomaker.sub.year"), paywall.viewModel.configurator.value!!.products)
        dismissStoreError()
        AppStart.waitUntil("Home") { AppStart.shown(activity) is HomeFragment }
        assertFalse(koin<PremiumFlowProvider>().premiumFlow.value)

        // Home's drawer lists the content API's categories under its header.
        val menu = activity.findViewById<RecyclerView>(R.id.menuList)
        AppStart.waitUntil("the drawer's categories") { (menu.adapter?.itemCount ?: 0) > 1 }
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 600, 3000)
        val titles = (1 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.titleView).text.toString() }
        assertEquals(listOf("Business", "Food", "Sports", "Technology"), titles.sorted())

        // Settings: the premium banner opens the "SettingsBanner" paywall, which pops back.
        (AppStart.shown(activity) as HomeFragment).onBackClicked()
        AppStart.waitUntil("Settings") { AppStart.shown(activity) is SettingsFragment }
        activity.findViewById<View>(R.id.actionButton).performClick()
        awaitPaywall(activity)
        dismissStoreError()
        AppStart.waitUntil("Settings again") { AppStart.shown(activity) is SettingsFragment }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rootLayout).visibility)

        // A spot the config does not name opens nothing.
        Sos.show("NoSuchSpot")
        AppStart.waitUntil("the looper idle") { true }
        assertTrue(AppStart.shown(activity) is SettingsFragment)

        // Premium, set by this test's own call, hides the banner and the watermark row.
        koin<PremiumUpdater>().setPremium(true)
        AppStart.waitUntil("the banner hidden") { activity.findViewById<View>(R.id.rootLayout).visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.optionFifth).visibility)
    }

    private fun awaitPaywall(activity: RootActivity): SwitcherButtonsOfferFragment {
        AppStart.waitUntil("a paywall") { AppStart.shown(activity) is SwitcherButtonsOfferFragment }
        return AppStart.shown(activity) as SwitcherButtonsOfferFragment
    }

    private fun dismissStoreError() {
        AppStart.waitUntil("the store error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
