/*
 * Drives start navigation along a fixed Splash, subscription spot, Main sequence. navigateTo picks
 * the destination after the current one in screens and logs an analytics event for it. It then
 * either navigates with the fragment's NavController or, for the subscription spot, calls Sos and
 * sets StartSettings flags. The skip-onboarding and mark-shown spot callbacks do nothing, and
 * isSpotShown judges only the time value.
 */
package com.brivirel.logomaker.androidApp.startNavigation.winBack

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.brivirel.logomaker.androidApp.base.navigation.navigateIfPresent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.startNavigation.StartDestination
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.SkipOnboardingSpot
import com.brivirel.sos.Sos

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class WinBackNavigator(fragment: Fragment) : StartNavigationListener, KoinComponent {
    private val navController: NavController = fragment.findNavController()
    private val viewModel: StartSettings by inject()
    private val analytics: AnalyticsLogger by inject()

    /**
     * Order matters: nextScreenAfter steps through this list by index.
     */
    private val screens = listOf(StartDestination.Splash, StartDestination.OnStartSubscriptionSpot, StartDestination.Main)

    override fun navigateTo(currentScreen: StartDestination) {
        // Stepping past the end of the list falls back to Main: Main has index 2, getOrNull(3) is
        // null, so Main is shown again.
        showScreen(nextScreenAfter(currentScreen) ?: StartDestination.Main)
    }

    private fun nextScreenAfter(currentScreen: StartDestination): StartDestination? =
        screens.indexOf(currentScreen).let { index -> screens.getOrNull(index + 1) }

    private fun showScreen(screen: StartDestination) {
        // Tracking runs before the branch, so a screen is logged even when no navigation follows.
        trackScreen(screen)
        when (screen) {
            StartDestination.Splash -> {
            }
            // This branch does not touch navController; the two flags are written to StartSettings
            // after Sos.show returns.
            StartDestination.OnStartSubscriptionSpot -> {
                Sos.show("WinBackPush")
                viewModel.isStartSubShown = true
                viewModel.isOnboardingSkipped = true
            }
            else -> {
                // From navigateTo only Main reaches here, since Splash and the subscription spot
                // have their own branches.
                navController.navigateIfPresent(screen.actionId)
            }
        }
    }

    private fun trackScreen(screen: StartDestination) {
        // An event is built for only three destinations; others map to null and the let skips
        // logging.
        when (screen) {
            StartDestination.LogoSelection -> AnalyticsEvent("View Onboarding Results")
            StartDestination.Consent -> AnalyticsEvent("View Consent Screen")
            StartDestination.Main -> AnalyticsEvent("App Start", null, isMarketingOnly = true)
            else -> null
        }?.let { event ->
            analytics.logEvent(event)
        }
    }

    /**
     * Any positive time counts as shown; zero or a negative time gives false.
     */
    override fun isSpotShown(time: Long): Boolean = time > 0

    override fun showSkipOnboardingSpot(skipOnboardingSpot: SkipOnboardingSpot) {
        // ignored
    }

    override fun markSpotShown(time: Long) {
        // ignored
    }
}
