/*
 * Resolves the device's two-letter country code by trying the current network, then the SIM, then
 * the user's locale, and returns an empty string if all of them fail. Each lookup catches its own
 * exception, logs it and returns null, so a failing source passes the decision to the next one.
 */
package com.brivirel.am4.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContextHolder

/**
 * Region is defined by a country code - ISO 3166 alpha-2 country code.
 *
 * A two-letter [ISO 3166 alpha-2](https://en.wikipedia.org/wiki/ISO_3166-1_alpha-2) code.
 * You can find a full list of such codes in several sources:
 *
 *
 * /usr/share/zoneinfo/zone.tab
 * /usr/share/zoneinfo/iso3166.tab
 * Android SDK: android.icu.util.ULocale.getISOCountries() and java.util.Locale.getISOCountries()
 */
object RegionUtils {
    /**
     * Tries to define current country, using:
     *
     * getNetworkCountry()
     * getSimCountry()
     * User's current locale.
     *
     * @return two-letter [ISO 3166 alpha-2](https://en.wikipedia.org/wiki/ISO_3166-1_alpha-2)
     * country code or empty string.
     */
    val countryCode: String
        get() {
            val telephonyManager = AppContextHolder.requireApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // ifEmpty { null } turns a blank telephony answer into null so the chain moves on,
            // e.g. network "" and SIM "de" yield "de". The telephony sources report lowercase
            // codes, while the locale's country is uppercase.
            return getNetworkCountry(telephonyManager) ?.ifEmpty { null }
                ?: getSimCountry(telephonyManager) ?.ifEmpty { null }
                ?: getLocaleCountry()
                ?: ""
        }

    /**
     * Current user locale = Resources.getConfiguration().locale
     *
     * @return current country code from the user's locale
     */
    fun getLocaleCountry(): String? {
        return try {
            // From Android N the configuration holds a locale list whose first entry is the
            // primary locale; older versions expose a single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppContextHolder.requireApplication().resources.configuration.locales[0].country
            } else {
                AppContextHolder.requireApplication().resources.configuration.locale.country
            }
        } catch (e: Exception) {
            AppLogger.logError("Unable to get locale country", e)
            null
        }
    }


    /**
     * Returns the country code of the device's current network.
     *
     * https://developer.android.com/reference/android/telephony/TelephonyManager.html#getNetworkCountryIso()
     *
     * @param telephonyManager
     * Provides access to telephony information.
     * @return the country of the network
     */
    fun getNetworkCountry(telephonyManager: TelephonyManager): String? {
        return try {
            // The platform returns an empty string when the network country is unavailable, which
            // countryCode treats as missing.
            telephonyManager.networkCountryIso
        } catch (e: Exception) {
            AppLogger.logError("Unable to get network country", e)
            null
        }
    }

    /**
     * Returns the ISO country code equivalent for the SIM provider's country code.
     *
     * @param telephonyManager
     * Provides access to telephony information.
     * @return SIM provider's country code
     */
    fun getSimCountry(telephonyManager: TelephonyManager): String? {
        return try {
            telephonyManager.simCountryIso
        } catch (e: Exception) {
            AppLogger.logError("Unable to get sim country", e)
            null
        }
    }
}
