/*
 * Finds a country code for the device from telephony and locale sources. Each read is wrapped so
 * that a failure is logged and treated as null. resolveCountry tries the sources in order and
 * falls back to an empty string.
 */
package com.brivirel.bigfoot.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.bigfoot.AppHolder

internal object CountryResolver {

    @Suppress("DEPRECATION")
    fun localeCountry(): String? {
        return try {
            val locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 the configuration holds a locale list, and the first entry is
                    // the primary locale.
                    AppHolder.app.resources.configuration.locales.get(0)
                } else {
                    AppHolder.app.resources.configuration.locale
                }

            locale.country
        } catch (e: Exception) {
            BigFootLog.logError("Unable to get locale country", e)
            null
        }
    }

    fun networkCountry(manager: TelephonyManager): String? {
        return try {
            manager.networkCountryIso
        } catch (e: Exception) {
            BigFootLog.logError("Unable to get network country", e)
            null
        }
    }

    fun simCountry(manager: TelephonyManager): String? {
        return try {
            manager.simCountryIso
        } catch (e: Exception) {
            BigFootLog.logError("Unable to get sim country", e)
            null
        }
    }

    fun resolveCountry(): String {
        val manager =
            AppHolder.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The sources are tried in a fixed order: network, then SIM, then locale. A null or empty
        // result moves on to the next one, so a device without a SIM still gets a locale country.
        networkCountry(manager)?.let { if (it.isNotEmpty()) return it }
        simCountry(manager)?.let { if (it.isNotEmpty()) return it }
        localeCountry()?.let { if (it.isNotEmpty()) return it }
        return ""
    }
}
