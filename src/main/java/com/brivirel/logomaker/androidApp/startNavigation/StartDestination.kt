/*
 * Each constant pairs a step of the start flow with an R.id value that navigation uses.
 */
package com.brivirel.logomaker.androidApp.startNavigation

import com.brivirel.logo.maker.R

/**
 * The steps of the start flow. actionId is the root graph's action to the step, under the id of
 * its destination; it takes the place of the steps before. Splash and the subscription spot (shown
 * by SOS) are not opened through it.
 */
enum class StartDestination(val actionId: Int) {
    Splash(R.id.splashFragment),
    Consent(R.id.consentFragment),
    /**
     * Zero is never a valid resource id, so this step has no action to navigate with.
     */
    OnStartSubscriptionSpot(0),
    LogoOptions(R.id.pickCategoryFragment),
    LogoGeneration(R.id.logoGenerationFragment),
    LogoSelection(R.id.logoSelectionFragment),
    Main(R.id.homeFragment)
}
