/*
 * Writes premium changes to the controller and republishes them through a state flow that starts
 * from the stored value.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.premium

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PremiumStateStore(
    premiumSettings: PremiumController
) : PremiumUpdater, PremiumFlowProvider {

    private val settings: PremiumController = premiumSettings

    private val mutablePremiumState = MutableStateFlow(settings.isPremium)
    override val premiumFlow: StateFlow<Boolean> = mutablePremiumState

    var isPremiumCached: Boolean = false

    override fun setPremium(premium: Boolean) {
        settings.isPremium = premium
        // isPremiumCached only lifts the published value: with it true, setPremium(false) stores
        // false but the flow still shows true.
        mutablePremiumState.value = premium || isPremiumCached
    }
}
