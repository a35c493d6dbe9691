package com.brivirel.logomaker.androidApp.platforms.domain.premium

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean

class NativePremiumSettings(
    nativePremiumSettings: Settings
) : PremiumController {

    /**
     * Backed by the "isPremium" settings key; reads false when the key is absent.
     */
    private var storedPremium: Boolean by nativePremiumSettings.boolean("isPremium", false)

    override fun isPremium(): Boolean = storedPremium

    override fun setPremium(premium: Boolean) {
        storedPremium = premium
    }
}
