/*
 * Works out which bundled or downloadable help page fits the device, based on the help files under
 * the web/help assets folder. fromAssets scans file names shaped like
 * help_<LANG>_<paid|free>_<dark|light>.html and records the languages and premium/theme pairs it
 * finds. An instance then picks a language, a premium type and a theme, falling back where the
 * assets have no match. getLocalFileName and getRemoteUrl join the same three parts, so a local
 * asset and its remote zip share one naming scheme.
 */
package com.brivirel.android.web.help

import android.app.Application
import android.os.Build
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.web.utils.isDarkTheme
import java.io.File
import java.util.LinkedHashSet
import java.util.Locale

class HelpContent private constructor(
    val application: Application,
    val languages: Set<String>,
    val configurations: Set<Configuration>
) {

    /**
     * Example: language EN, paid and dark give web/help/help_EN_paid_dark.html, the same name
     * fromAssets parsed from the asset folder.
     */
    fun getLocalFileName(premium: Boolean): String {
        return "web/help/help_" + getLanguage() + "_" + getPremiumType(premium) + "_" + getThemeName(application) + ".html"
    }

    fun getRemoteUrl(helpWebConfig: HelpWebConfig, premium: Boolean): String {
        val lang = getLanguage()
        val purchase = getPremiumType(premium)
        val theme = getThemeName(application)
        return "https://" + helpWebConfig.webContentHost + "/containers/" + helpWebConfig.appId + "/" + helpWebConfig.version + "/optimized/" + "android" + "/src/separate/help_" + lang + "_" + purchase + "_" + theme + ".zip"
    }

    fun getLanguage(): String {
        val systemLocale = Locale.getDefault()
        log("system locale: $systemLocale")

        // Dropping script and variant lets a locale such as zh_CN_#Hans compare equal to
        // Locale.SIMPLIFIED_CHINESE (zh_CN).
        val truncatedLocale = Locale(systemLocale.language, systemLocale.country)
        var isChineseSimple = truncatedLocale == Locale.SIMPLIFIED_CHINESE
        // Locale.script is only read from API 21, so older devices match Chinese by language plus
        // country only, e.g. zh_TW for traditional.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isChineseSimple =
                isChineseSimple || systemLocale.language == Locale.SIMPLIFIED_CHINESE.language && systemLocale.script == "Hans"
        }

        var isChineseTraditional = truncatedLocale == Locale.TRADITIONAL_CHINESE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isChineseTraditional =
                isChineseTraditional || systemLocale.language == Locale.TRADITIONAL_CHINESE.language && systemLocale.script == "Hant"
        }

        log("truncated locale: $truncatedLocale")

        // Examples: zh_TW gives ZH-HANT, a locale with language code in gives ID, and de_AT gives
        // DE.
        val chosenLanguage = when {
            isChineseSimple -> "ZH-HANS"
            isChineseTraditional -> "ZH-HANT"
            truncatedLocale.language == Locale("in").language -> "ID"
            else -> systemLocale.language.toUpperCase(Locale.ROOT)
        }

        log("detected language: $chosenLanguage")

        var chosenLang = chosenLanguage
        // A detected code with no matching asset falls back to EN, e.g. DE when only EN and FR
        // were found.
        if (!languages.contains(chosenLang)) {
            chosenLang = "EN"
        }
        return chosenLang
    }

    fun getPremiumType(premium: Boolean): String {
        var isPremium: Boolean = premium

        // When the assets hold only free or only paid pages, the caller's flag is ignored. For
        // example, only free pages give free even for a paying user, and no pages at all give
        // free.
        val hasFree = configurations.any { !it.premium }
        val hasPremium = configurations.any { it.premium }
        if (!hasFree || !hasPremium) {
            // We have only 1 type of configuration => premium on / off doesn't matter
            isPremium = hasPremium
        }

        return if (isPremium) "paid" else "free"
    }

    fun getThemeName(application: Application): String {
        var theme = if (application.isDarkTheme()) {
            Theme.DARK
        } else {
            Theme.LIGHT
        }
        // Same rule as getPremiumType: when the assets have a single theme, that theme wins over
        // the system setting, and with no configurations the result is light.
        val hasDark = configurations.any { it.theme == Theme.DARK }
        val hasLight = configurations.any { it.theme == Theme.LIGHT }
        if (!hasDark || !hasLight) {
            // We have only 1 type of configuration => the system theme doesn't matter
            theme = if (hasDark) {
                Theme.DARK
            } else {
                Theme.LIGHT
            }
        }
        return if (theme === Theme.LIGHT) "light" else "dark"
    }

    /**
     * One premium/theme pair found among the help assets; data-class equality lets the set keep
     * each pair once.
     */
    data class Configuration(val premium: Boolean,
                             val theme: Theme)

    enum class Theme {
        LIGHT, DARK
    }

    companion object {
        fun fromAssets(application: Application): HelpContent {
            val languages: MutableSet<String> = LinkedHashSet()
            val configurations: MutableSet<Configuration> = LinkedHashSet()
            var names: Array<String>? = application.assets.list("web/help")
            if (names != null) {
                for (fileName in names) {
                    if (fileName.startsWith("help_")) {
                        // For help_EN_paid_dark.html, dropping the extension and splitting on
                        // underscores yields [help, EN, paid, dark]. Any value other than paid
                        // counts as free, and any other than dark counts as light.
                        val data = fileName.split(".")[0].split("_")
                        val premium = data[2] == "paid"
                        val theme = if (data[3] == "dark") Theme.DARK else Theme.LIGHT

                        languages.add(data[1])
                        configurations.add(Configuration(premium, theme))
                    }
                }
            }
            val supportedConfigsLog = StringBuilder()
            for (it in configurations) {
                supportedConfigsLog.append(", {premium:").append(it.premium).append(", theme=")
                    .append(it.theme).append("}")
            }
            val supportedLangsLog = StringBuilder()
            for (it in languages) {
                supportedLangsLog.append(", ").append(it)
            }
            log("supported configurations: " + supportedConfigsLog.toString().replace(", ", ""))
            log("supported languages: " + supportedLangsLog.toString().replace(", ", ""))
            return HelpContent(application, languages, configurations)
        }

        /**
         * True only for an existing regular file named exactly index.html.
         */
        fun isIndexFile(file: File): Boolean {
            return file.isFile && "index.html" == file.name
        }

        private fun log(message: String) {
            HelpManager.logInfo(message)
        }
    }
}
