/*
 * Persists the premium flag in the given Settings under the key "isPremium", reading false when
 * nothing is stored.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.premium

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean

class NativePremiumSettings(
    nativePremiumSettings: Settings
) : PremiumController {

    override var isPremium: Boolean by nativePremiumSettings.boolean("isPremium", false)
}
