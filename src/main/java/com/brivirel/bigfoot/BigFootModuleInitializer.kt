/*
 * Plugs BigFoot into the module system: it reads the bigfoot section of the app config, builds a
 * session config from it and starts the facade, or logs that the section is absent. It also
 * reports a received tracking id as an experiment event.
 */
package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.Platforms
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType
import com.brivirel.bigfoot.configuration.Environment
import com.brivirel.bigfoot.configuration.buildConfig
import com.brivirel.bigfoot.model.events.ExperimentEvent
import com.brivirel.bigfoot.model.events.FlowSource
import com.brivirel.bigfoot.model.events.withLabel

@Keep
class BigFootModuleInitializer : ModuleInitializer, LdTrackIdSetter {
    /**
     * Read on every access, not cached at construction.
     */
    private val isDebug: Boolean
        get() = Platforms.infrastructureConfigProvider.isDebug

    override fun initModule(app: Application, config: AppConfig) {
        val bigfootConfig = config.bigfoot
        if (bigfootConfig != null) {
            val environment =
                if (isDebug) Environment.DEVELOPMENT else Environment.PRODUCTION
            val distributionType = Platforms.infrastructureConfigProvider.configProvider
            // The submit URL, SKU, parameters and batch interval are copied unchanged from the
            // config section.
            val bigFootConfig = buildConfig {
                configureSubmitUrl {
                    it.setValue(bigfootConfig.submitUrl)
                }
                appSku = bigfootConfig.appSku
                this.environment = environment
                this.distributionType = distributionType
                parameters = bigfootConfig.parameters
                batchSendingInterval = bigfootConfig.eventsBatchSendingInterval
            }

            // Set before initialize; a missing mute flag counts as false. The value is written to
            // BigFootSessionManager.isMuted.
            BigFootFacade.setDebug(bigfootConfig.mute ?: false)
            BigFootFacade.initialize(bigFootConfig, app)
        } else {
            ModuleType.BigFoot.logModuleConfigAbsent()
        }
    }

    /**
     * Logs straight through the facade with no series, using a fixed "on_start" id and the
     * tracking id as the variant.
     */
    override fun setLdTrackId(ldTrackId: String) {
        BigFootFacade.logEvent(
            ExperimentEvent(
                source = FlowSource.HoustonSource,
                id = "on_start",
                variant = ldTrackId
            ).withLabel("com.brivirel.bigfoot:2.25.1")
        )
    }
}
