/*
 * Module entry point: if the app config has a consent section, it builds a ConsentConfig from it
 * and starts ConsentManager; otherwise it logs that the consent config is absent.
 */
package com.brivirel.consent

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType

@Keep
class ConsentModuleInitializer : ModuleInitializer {
    override fun initModule(app: Application, config: AppConfig) {
        val consent = config.consent
        if (consent != null) {
            ConsentManager.start(
                createConfig {
                    setAppId(consent.appId)
                    setAppUrl(consent.appUrl)
                }
            )
        } else {
            ModuleType.Consent.logModuleConfigAbsent()
        }
    }
}
