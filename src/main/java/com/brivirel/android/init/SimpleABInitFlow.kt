package com.brivirel.android.init

import com.brivirel.android.Platforms
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.RootConfig
import com.brivirel.android.config.hasAllConfigsEnabled
import com.brivirel.android.config.hasStoredValue
import com.brivirel.android.config.installModule
import com.brivirel.android.config.installModules
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.houston.Attribution
import com.brivirel.android.module.ModuleType
import timber.log.Timber

/**
 * AB-only flow: without a stored value in the config it installs nothing and never finishes init.
 */
class SimpleABInitFlow : BaseInitializer() {

    private fun onAttributionReady(
        abTestConfig: AppConfig,
        platformConfig: AppConfig,
        flow: SimpleABInitFlow,
        attribution: Attribution
    ) {
        Timber.a("attribution is ready")
        // Unlike DefaultInitFlow, no Analytics or AM4 module is installed here, and no timeout is
        // set, so init waits for attribution with no limit.
        abTestConfig.ldTrack = attribution.ldTrackId
        Timber.a("got ldTrackId ${attribution.ldTrackId}, going to track it to adjust")
        val adjustInitializer = ModuleType.Adjust.getModuleInitializer() as AdjustApi
        adjustInitializer.trackLdTrackId(attribution.ldTrackId, platformConfig)
        val tmInitializer = ModuleType.TransactionManager.getModuleInitializer() as TransactionManagerApi
        tmInitializer.setLdTrackId(attribution.ldTrackId)
        (ModuleType.BigFoot.getModuleInitializer() as? LdTrackIdSetter)?.setLdTrackId(attribution.ldTrackId)
        flow.onInitFinished(true)
        Timber.a("initialization finished")
    }

    override fun initialize(configHolder: RootConfig) {
        Timber.a("SimpleABInitFlow begin")
        if (!configHolder.hasAllConfigsEnabled()) {
            throw RuntimeException("Platforms config not valid!")
        }
        val config: AppConfig? = configHolder
            .platformDistributionConfigs.firstOrNull { it.distributionType == Platforms.distributionType }
            ?.configs?.firstOrNull {
                it.premiumConfig == Platforms.premiumConfiguration
            }
        if (config != null) {
            // Unlike DefaultInitFlow, isCustomAbTest is ignored here; only the stored value
            // decides.
            val isABTestMode = (config.hasStoredValue())
            if (!isABTestMode) {
                Timber.c("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
            } else {
                Timber.a("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")
                config.installModules(
                    ModuleType.SessionTracker,
                    ModuleType.Consent,
                    ModuleType.BigFoot,
                    ModuleType.Adjust,
                    ModuleType.TransactionManager,
                    ModuleType.Web
                )
                Timber.a("start waiting for attribution")
                // The subscription is made before Houston is installed so an attribution emitted
                // during that install is not missed.
                Platforms.extensionHooks.attribution.subscribe { attribution ->
                    onAttributionReady(
                        config,
                        config,
                        this,
                        attribution
                    )
                }
                Timber.a("Initializing Houston")
                config.installModule(ModuleType.Houston)
            }
        }
    }
}
