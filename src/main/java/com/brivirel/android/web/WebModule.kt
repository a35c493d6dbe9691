/*
 * Sets up the web module only when the app assets contain web/web_config.json. It then initializes
 * WebStorage, parses that file with Gson into a HelpWebConfigDto, and initializes HelpManager only
 * if helpVersion is non-null. The restart method refreshes help content under the same condition.
 */
package com.brivirel.android.web

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.HelpWebConfigDto
import com.brivirel.android.ext.AppRestarter
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.web.help.HelpManager
import com.google.gson.Gson

@Keep
class WebModule : ModuleInitializer, AppRestarter {

    private lateinit var webConfig: HelpWebConfigDto

    override fun initModule(app: Application, config: AppConfig) {
        // Without the asset file nothing is initialized and webConfig stays unset, which restart
        // checks for.
        if (!isModuleSupported(app)) return

        WebStorage.init(app)
        webConfig = loadWebConfig(app)

        if (webConfig.helpVersion != null) {
            HelpManager.initialize(app, webConfig.toHelpWebConfig(app))
        }
    }

    override fun restart(application: Application) {
        // Guards against initModule having returned early or never having run.
        if (::webConfig.isInitialized && webConfig.helpVersion != null) {
            HelpManager.refreshHelpContent()
        }
    }

    private fun isModuleSupported(application: Application): Boolean {
        val webFiles = application.assets.list(WEB_CONFIG_DIRECTORY)
        // The asset list can be null, which counts as unsupported.
        return (webFiles != null && webFiles.contains(WEB_CONFIG_FILE))
    }

    private fun loadWebConfig(application: Application): HelpWebConfigDto {
        val configJson = application.assets
            .open(WEB_CONFIG_ASSETS_PATH)
            .bufferedReader()
            .readText()
        // A missing file or malformed JSON throws out of initModule.
        return Gson().fromJson(configJson, HelpWebConfigDto::class.java)
    }

    companion object {
        const val WEB_CONFIG_FILE = "web_config.json"
        const val WEB_CONFIG_DIRECTORY = "web"
        const val WEB_CONFIG_ASSETS_PATH = "$WEB_CONFIG_DIRECTORY/$WEB_CONFIG_FILE"
    }
}
