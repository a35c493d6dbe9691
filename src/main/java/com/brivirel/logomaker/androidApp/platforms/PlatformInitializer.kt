/*
 * Implements BaseCallback so that each refresh() call initializes Platforms with the application,
 * the premium-state listener and a HoustonSetup built around the shared config repository.
 */
package com.brivirel.logomaker.androidApp.platforms

import android.app.Application
import com.brivirel.android.Platforms
import com.brivirel.logomaker.androidApp.base.BaseCallback
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigRepository

class PlatformInitializer(
    private val application: Application,
    private val premiumStateProcessor: PremiumStateProcessor,
    private val configHolder: HoustonConfigRepository
) : BaseCallback {

    override fun refresh() {
        Platforms.initialize(application, premiumStateProcessor, HoustonSetup(configHolder))
    }
}
