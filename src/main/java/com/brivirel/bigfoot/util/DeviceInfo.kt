/*
 * Gathers device, app, locale and advertising facts from the Application held by AppHolder. Each
 * fact is a property that is recomputed on every read, except the configuration, which is read
 * once and cached. Lookups that can fail, such as the advertising ID or package info, return null
 * or a fallback instead of throwing.
 */
package com.brivirel.bigfoot.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import com.brivirel.android.MosaicIdStore
import com.brivirel.bigfoot.AppHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import timber.log.Timber
import java.util.Locale

internal object DeviceInfo {

    private val application: Application = AppHolder.app
    /**
     * Resolved on first access and reused by every later read of configuration, screenType, locale
     * and language.
     */
    private val configurationLazy = lazy { application.resources.configuration }

    val advertisingId: String?
        get() {
            // getAdvertisingIdInfo blocks on a service call, so callers should read this property
            // off the main thread.
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(application)
            } catch (e: Exception) {
                BigFootLog.logDebug(e.message ?: "")
                null
            }
            // A present ID is dropped when the user has limited ad tracking, so the caller sees
            // null in that case as well as on failure.
            return info?.takeIf { !it.isLimitAdTrackingEnabled }?.id
        }

    val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    val appVersionName: String?
        get() = try {
            application
                .packageManager.getPackageInfo(application.packageName, 0)
                .versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    val appVersionCode: Long?
        get() {
            return try {
                with(
                    application
                        .packageManager.getPackageInfo(application.packageName, 0)
                ) {
                    // longVersionCode exists only from API 28; older builds widen the int
                    // versionCode to Long.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        versionCode.toLong()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    val networkCountryIso3: String?
        get() {
            val telephonyManager =
                application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            return telephonyManager.networkCountryIso
        }

    val networkOperatorName3: String?
        get() {
            val telephonyManager =
                application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            return telephonyManager.networkOperatorName
        }

    val configuration: Configuration
        get() = configurationLazy.value

    /**
     * Falls back to the ID from MosaicIdStore whenever advertisingId is null, which includes the
     * case where ad tracking is limited.
     */
    val advertisingIdOrDefault: String
        get() = advertisingId ?: MosaicIdStore.getMosaicId()

    val manufacturer: String
        get() = Build.MANUFACTURER

    val model: String
        get() = Build.MODEL

    val screenType: String?
        get() {
            // Masking keeps only the size bits of screenLayout. Small and normal map to phone,
            // large and xlarge map to tablet, and an undefined size gives null.
            val screenSize: Int = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return when (screenSize) {
                Configuration.SCREENLAYOUT_SIZE_SMALL,
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"
                Configuration.SCREENLAYOUT_SIZE_LARGE,
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
                else -> null
            }
        }

    val hardware: String
        get() = Build.DISPLAY

    val language: String?
        get() = locale?.language

    val locale: Locale?
        @Suppress("DEPRECATION")
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales: LocaleList = configuration.locales
                // An empty locale list falls back to the deprecated single locale field.
                if (locales.size() > 0) {
                    locales[0]
                } else {
                    configuration.locale
                }
            } else {
                configuration.locale
            }
        }

    val osName: String
        get() = "android"

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val packageName: String
        get() = application.packageName

    val sdkLibraryVersion: String
        get() = "2.25.1"

    val isAdTrackingLimited: Boolean
        get() {
            return try {
                // Any failure while reading the info is logged and reports tracking as not
                // limited.
                AdvertisingIdClient.getAdvertisingIdInfo(application).isLimitAdTrackingEnabled
            } catch (e: Exception) {
                Timber.d(e)
                false
            }
        }
}
