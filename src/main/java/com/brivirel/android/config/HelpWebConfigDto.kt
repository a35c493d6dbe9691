/*
 * Gson-mapped help web fields, which toHelpWebConfig resolves into a HelpWebConfig.
 */
package com.brivirel.android.config

import android.app.Application
import com.google.gson.annotations.SerializedName

class HelpWebConfigDto {

    @SerializedName("web_content_host")
    var webContentHost: String? = null

    @SerializedName("app_id")
    var appId: String? = null

    @SerializedName("help_version")
    var helpVersion: String? = null

    fun toHelpWebConfig(app: Application): HelpWebConfig {
        // help_version has no fallback, so a missing value throws IllegalArgumentException. A
        // missing app_id falls back to the package name, and a missing web_content_host falls back
        // to a fixed host.
        val version = requireNotNull(helpVersion) {
            "'help_version' should be specified"
        }

        return HelpWebConfig(
            version = version,
            appId = appId ?: app.packageName,
            webContentHost = webContentHost ?: "help-content.example",
        )
    }
}
