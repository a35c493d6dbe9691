/*
 * Renaming a constant changes the Step value reported to analytics.
 */
package com.brivirel.logomaker.androidApp.startNavigation.userLaunch

/**
 * The onboarding step the user skipped from; its name is the analytics "Step".
 */
enum class SkipOnboardingSpot {
    Business,
    Style,
    Results,
    Generation
}
