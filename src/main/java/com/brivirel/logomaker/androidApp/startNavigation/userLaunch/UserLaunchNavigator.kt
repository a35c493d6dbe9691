/*
 * Drives the app's start-up flow. At construction it builds a fixed order of destinations: Splash,
 * then the onboarding screens from the remote segment config, then Main. Each `navigateTo` call
 * first records completion flags for the screen being left, then advances to the next destination
 * in that order. Gated screens whose shared `StartSettings` flag shows them satisfied are passed
 * through recursively; the others are opened. Opening a screen logs a view event, then shows the
 * start subscription through `Sos`, does nothing for Splash, or navigates with the fragment's
 * `NavController`. The skip and business-pick callbacks update the same settings and log
 * analytics.
 */
package com.brivirel.logomaker.androidApp.startNavigation.userLaunch

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.brivirel.logomaker.androidApp.base.navigation.navigateIfPresent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigProvider
import com.brivirel.logomaker.androidApp.platforms.houston.config.OnboardingScreens
import com.brivirel.logomaker.androidApp.startNavigation.StartDestination
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings
import com.brivirel.logomaker.androidApp.startNavigation.winBack.WinBackPusher
import com.brivirel.logomaker.androidApp.startNavigation.winBack.WinBackSettings
import com.brivirel.sos.Sos
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserLaunchNavigator(
    fragment: Fragment
) : StartNavigationListener, KoinComponent {

    /**
     * Assigned once by `buildLaunchOrder` in `init`, so it is ready before any `navigateTo` call.
     */
    private lateinit var launchOrder: List<StartDestination>
    private val navController: NavController = fragment.findNavController()
    private val navigationState: StartSettings by inject()
    private val analyticsTracker: AnalyticsLogger by inject()
    private val houstonConfig: HoustonConfigProvider by inject()
    private val activity = fragment.requireActivity()
    private val winBackManager: WinBackSettings by inject()

    init {
        // A new `WinBackPusher` observer is added to the activity lifecycle every time a navigator
        // is constructed.
        activity.lifecycle.addObserver(WinBackPusher(activity))
        buildLaunchOrder()
    }

    override fun navigateTo(currentScreen: StartDestination) {
        verifyOnboardingSteps(currentScreen)

        // Falls back to Main only when `currentScreen` is last. For example, leaving Main gives
        // `getOrNull(size)`, which is null, so Main is opened again and "App Start" is logged.
        val nextScreen = getNextScreen(currentScreen) ?: StartDestination.Main

        when (nextScreen) {
            StartDestination.Consent -> navigateIfReady(
                isReady = navigationState.isConsentSubmitted,
                screen = nextScreen
            )

            StartDestination.OnStartSubscriptionSpot -> navigateIfReady(
                isReady = navigationState.isStartSubShown,
                screen = nextScreen
            )

            StartDestination.LogoGeneration -> navigateIfReady(
                isReady = if (isSpotShown(navigationState.selectedCategoryId)) {
                    navigationState.isOnboardingSkipped || navigationState.isOnboardingDone
                } else {
                    true
                },
                screen = nextScreen
            )

            // Option and selection screens are passed over once onboarding is skipped or done, and
            // opened otherwise.
            StartDestination.LogoOptions, StartDestination.LogoSelection -> navigateIfReady(
                isReady = navigationState.isOnboardingSkipped || navigationState.isOnboardingDone,
                screen = nextScreen
            )

            else -> openScreen(nextScreen)
        }
    }

    override fun isSpotShown(id: Long): Boolean {
        // A positive id counts as a pick; 0 or a negative id means none was made.
        return id > 0L
    }

    override fun showSkipOnboardingSpot(skipOnboardingSpot: SkipOnboardingSpot) {
        // Set before navigating, so the gated screens after the target are passed over rather than
        // opened.
        navigationState.isOnboardingSkipped = true
        trackSkipOnboarding(skipOnboardingSpot)

        val targetScreen = screenForSpot(skipOnboardingSpot)
        // Navigation continues from the screen after the target. For example, a Business skip
        // resolves to LogoOptions and moves on from LogoOptions' position in the order.
        navigateTo(targetScreen)
    }

    override fun markSpotShown(categoryId: Long) {
        navigationState.selectedCategoryId = categoryId
        trackBusinessPick(categoryId)
    }

    private fun verifyOnboardingSteps(currentScreen: StartDestination) {
        // Flags are written before the next screen is chosen, so the checks in `navigateTo` and
        // later passes see this step as done.
        when (currentScreen) {
            StartDestination.Consent -> navigationState.isConsentSubmitted = true
            StartDestination.OnStartSubscriptionSpot -> winBackManager.isUserPassStartSubScreen = true
            else -> Unit
        }
    }

    private fun getNextScreen(currentScreen: StartDestination): StartDestination? {
        // A screen missing from the order gives index -1, so the next screen becomes Splash, which
        // `openScreen` ignores. Duplicates resolve to their first occurrence.
        val currentIndex = launchOrder.indexOf(currentScreen)
        return launchOrder.getOrNull(currentIndex + 1)
    }

    private fun buildLaunchOrder() {
        launchOrder = buildList {
            val onboardingScreens = getOnboardingScreens()
            add(StartDestination.Splash)
            addAll(onboardingScreens)
            add(StartDestination.Main)
        }
    }

    private fun getOnboardingScreens(): List<StartDestination> =
        houstonConfig.segmentConfig.onboarding.map {
            when (it) {
                OnboardingScreens.ConsentScreen -> StartDestination.Consent
                OnboardingScreens.LogoMakingOptions -> StartDestination.LogoOptions
                OnboardingScreens.LogoGeneration -> StartDestination.LogoGeneration
                OnboardingScreens.LogoSelection -> StartDestination.LogoSelection
                OnboardingScreens.SubscriptionScreen -> StartDestination.OnStartSubscriptionSpot
            }
        }

    private fun screenForSpot(spot: SkipOnboardingSpot): StartDestination = when (spot) {
        SkipOnboardingSpot.Business -> StartDestination.LogoOptions
        SkipOnboardingSpot.Style -> StartDestination.LogoOptions
        SkipOnboardingSpot.Results -> StartDestination.LogoSelection
        SkipOnboardingSpot.Generation -> StartDestination.LogoOptions
    }

    private fun navigateIfReady(
        isReady: Boolean,
        screen: StartDestination
    ) {
        // A ready screen is handled as if it had just been left, recursing to the screen after it.
        // A screen that is not ready is shown.
        if (isReady) {
            navigateTo(screen)
        } else {
            openScreen(screen)
        }
    }

    private fun trackSkipOnboarding(spot: SkipOnboardingSpot) {
        analyticsTracker.logEvent(
            AnalyticsEvent(
                name = "Skip Onboarding",
                params = mapOf("Step" to spot.name)
            )
        )
    }

    private fun openScreen(screen: StartDestination) {
        trackScreenView(screen)

        when (screen) {
            // The start subscription is not a `NavController` destination. It is shown through
            // `Sos` and flagged, so later passes skip it.
            StartDestination.OnStartSubscriptionSpot -> {
                Sos.show("OnStart")
                navigationState.isStartSubShown = true
            }

            StartDestination.Splash -> Unit

            else -> navController.navigateIfPresent(screen.actionId)
        }
    }

    private fun trackScreenView(screen: StartDestination) {
        // Only Consent, LogoSelection and Main produce view events; every other screen yields null
        // and logs nothing.
        val event = when (screen) {
            StartDestination.Consent -> {
                AnalyticsEvent("View Consent Screen")
            }

            StartDestination.LogoSelection -> {
                AnalyticsEvent("View Onboarding Results")
            }

            StartDestination.Main -> {
                AnalyticsEvent(name = "App Start", params = null, isMarketingOnly = true)
            }

            else -> null
        }

        event?.let(analyticsTracker::logEvent)
    }

    private fun trackBusinessPick(businessId: Long) {
        analyticsTracker.logEvent(
            AnalyticsEvent(
                name = "Pick Business Onboarding",
                params = mapOf("Business" to businessId.toString())
            )
        )
    }
}
