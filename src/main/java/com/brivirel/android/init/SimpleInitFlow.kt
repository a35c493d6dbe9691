/*
 * Installs the fixed non-A/B module set for the matching config and reports completion at once;
 * A/B mode is hard-coded off, so there is no attribution wait or Houston step.
 */
package com.brivirel.android.init

import com.brivirel.android.Platforms
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.RootConfig
import com.brivirel.android.config.hasAllConfigsEnabled
import com.brivirel.android.config.installModules
import com.brivirel.android.module.ModuleType
import timber.log.Timber

class SimpleInitFlow : BaseInitializer() {

    override fun initialize(configHolder: RootConfig) {
        Timber.d("SimpleInitFlow begin")
        // An invalid root config throws before anything is installed.
        if (!configHolder.hasAllConfigsEnabled()) {
            throw RuntimeException("Platforms config not valid!")
        }
        val abTestEnabled = false
        val config: AppConfig? = configHolder
            .platformEntries.firstOrNull { it.distributionType == Platforms.distributionType }
            ?.configs?.firstOrNull { it.premiumConfig == Platforms.premiumConfiguration }
        Timber.d("Platforms SDK's A/B test mode is enabled: $abTestEnabled")
        // When no entry matches the distribution type and premium configuration, nothing is
        // installed and onInitFinished is not called.
        if (config != null) {
            Timber.d("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web")
            config.installModules(
                ModuleType.SessionTracker,
                ModuleType.Consent,
                ModuleType.BigFoot,
                ModuleType.Adjust,
                ModuleType.TransactionManager,
                ModuleType.Web
            )
            onInitFinished(true)
        }
    }
}
