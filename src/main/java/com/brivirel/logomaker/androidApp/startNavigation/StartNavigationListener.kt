/*
 * Callbacks that start-flow screens call; navigateTo takes the step that has just finished, and
 * the spot methods take a Long spot id.
 */
package com.brivirel.logomaker.androidApp.startNavigation

import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.SkipOnboardingSpot

/**
 * Moves the start flow on from the step that has just finished.
 */
interface StartNavigationListener {
    fun navigateTo(currentScreen: StartDestination)

    fun isSpotShown(id: Long): Boolean

    fun showSkipOnboardingSpot(skipOnboardingSpot: SkipOnboardingSpot)

    fun markSpotShown(id: Long)
}
