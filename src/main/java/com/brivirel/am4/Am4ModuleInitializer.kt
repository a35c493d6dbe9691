/*
 * Runs at module start: when the app config has an appMessages section, it builds a
 * MessagingConfig from it and starts the messaging session through Am4Api. Otherwise it logs that
 * the module config is absent. The tracking setters pass the interstitial API, track id and
 * product id on to AmFacade or SessionManager.
 */
package com.brivirel.am4

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.Platforms
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.TrackingConfigurable
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType
import com.brivirel.am4.configuration.AmFacade
import com.brivirel.am4.configuration.ConfigurationSource
import com.brivirel.am4.configuration.create

@Keep
class Am4ModuleInitializer : ModuleInitializer, TrackingConfigurable {

    override fun initModule(app: Application, config: AppConfig) {
        config.appMessages?.let { serverConfig ->
            val baseConfigurationSource = Platforms.infrastructureConfigProvider as? ConfigurationSource
            val settings = create {
                configure {
                    apiKey = serverConfig.apiKey
                    serverUrl = serverConfig.serverUrl
                    appKey = serverConfig.configUrl
                    secretKey = serverConfig.secretKey
                    // The enabled flag comes from the platform provider, not from the server
                    // section.
                    enabled = Platforms.infrastructureConfigProvider.isPlatformsSdkEnabled
                }
                json = serverConfig.fallbackConfig
                setIntervalSeconds(serverConfig.eventsBatchSendingInterval)
                notificationSettings = baseConfigurationSource?.notificationSettings
            }
            Am4Api.initSession(settings)
        } ?: ModuleType.Am4.logModuleConfigAbsent()
    }

    override fun setInterstitialApi(interstitialApi: InterstitialApi) {
        AmFacade.setInterstitialApi(interstitialApi)
    }

    override fun setLdTrackId(ldTrackId: String) {
        SessionManager.setLdTrackId(ldTrackId)
    }

    override fun setProductId(productId: String) {
        AmFacade.setProductId(productId)
    }
}
