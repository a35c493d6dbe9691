/*
 * Pairs the onboarding screen list with the HoustonSpots placements; @Keep stops code shrinking
 * from removing or renaming its members.
 */
package com.brivirel.logomaker.androidApp.platforms.houston.config

import androidx.annotation.Keep

@Keep
data class HoustonSegmentConfig(
    val onboarding: List<OnboardingScreens>,
    val spots: HoustonSpots
)
