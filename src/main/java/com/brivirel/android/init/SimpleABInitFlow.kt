/*
 * Initializes modules only in A/B mode. When the matching config has a stored value, it installs a
 * fixed module set, subscribes to attribution results and then installs Houston; otherwise it only
 * logs a warning and never reports completion. Each attribution sets ldTrack and forwards the id
 * to Adjust, TransactionManager and BigFoot before signalling completion.
 */
package com.brivirel.android.init

import com.brivirel.android.Platforms
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.RootConfig
import com.brivirel.android.config.hasAllConfigsEnabled
import com.brivirel.android.config.hasStoredValue
import com.brivirel.android.config.installModule
import com.brivirel.android.config.installModules
import com.brivirel.android.ext.LdTrackIdTrackable
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.ext.LdTrackIdReceiver
import com.brivirel.android.houston.HoustonResult
import com.brivirel.android.module.ModuleType
import timber.log.Timber

class SimpleABInitFlow : BaseInitializer() {

    /**
     * abTestConfig receives ldTrack while platformConfig goes to Adjust; initialize passes the
     * same config for both. Unlike the default flow, neither Analytics nor Am4 is involved.
     */
    private fun onAttributionReady(
        abTestConfig: AppConfig,
        platformConfig: AppConfig,
        flow: SimpleABInitFlow,
        attribution: HoustonResult
    ) {
        Timber.d("attribution is ready")
        abTestConfig.ldTrack = attribution.ldTrackId
        Timber.d("got ldTrackId ${attribution.ldTrackId}, going to track it to adjust")
        // Hard casts throw ClassCastException if the initializers lack these interfaces; BigFoot
        // is optional through a safe cast.
        val adjustInitializer = ModuleType.Adjust.getModuleInitializer() as LdTrackIdTrackable
        adjustInitializer.trackLdTrackId(attribution.ldTrackId, platformConfig)
        val tmInitializer = ModuleType.TransactionManager.getModuleInitializer() as LdTrackIdReceiver
        tmInitializer.setLdTrackId(attribution.ldTrackId)
        (ModuleType.BigFoot.getModuleInitializer() as? LdTrackIdSetter)?.setLdTrackId(attribution.ldTrackId)
        flow.onInitFinished(true)
        Timber.d("initialization finished")
    }

    override fun initialize(configHolder: RootConfig) {
        Timber.d("SimpleABInitFlow begin")
        if (!configHolder.hasAllConfigsEnabled()) {
            throw RuntimeException("Platforms config not valid!")
        }
        // First entry by distribution type, then first config by premium configuration; if nothing
        // matches, nothing runs and completion is never reported.
        val config: AppConfig? = configHolder
            .platformEntries.firstOrNull { it.distributionType == Platforms.distributionType }
            ?.configs?.firstOrNull {
                it.premiumConfig == Platforms.premiumConfiguration
            }
        if (config != null) {
            val isABTestMode = (config.hasStoredValue())
            if (!isABTestMode) {
                Timber.w("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
            } else {
                Timber.d("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")
                config.installModules(
                    ModuleType.SessionTracker,
                    ModuleType.Consent,
                    ModuleType.BigFoot,
                    ModuleType.Adjust,
                    ModuleType.TransactionManager,
                    ModuleType.Web
                )
                Timber.d("start waiting for attribution")
                // Subscribed before Houston is installed, so attribution emitted during its
                // install reaches the handler; this path has no timeout.
                Platforms.extensionHooks.attributions.subscribe { attribution ->
                    onAttributionReady(
                        config,
                        config,
                        this,
                        attribution
                    )
                }
                Timber.d("Initializing Houston")
                config.installModule(ModuleType.Houston)
            }
        }
    }
}
