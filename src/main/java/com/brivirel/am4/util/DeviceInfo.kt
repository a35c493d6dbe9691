/*
 * Gathers device, app, locale and install-attribution values for callers. Each value is read on
 * demand from Android system services, build constants, the Adjust SDK or the advertising ID
 * client. The Application is fetched from AppContextHolder when the object is first touched, so
 * that holder must hold an Application before any member here is used. All attribution getters
 * follow the same pattern and return null while Adjust has no attribution. Screen type and locale
 * both read a Configuration that is resolved once through ConfigurationProvider.
 */
package com.brivirel.am4.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import com.adjust.sdk.Adjust
import com.brivirel.android.AppContextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import timber.log.Timber
import java.util.Locale

object DeviceInfo {

    /**
     * Read once during object initialization, and throws if AppContextHolder has not been given an
     * Application yet.
     */
    private val application: Application = AppContextHolder.requireApplication()

    /**
     * Evaluated on the first getConfiguration call and reused afterwards. The provider reads the
     * application back through getApplication below.
     */
    private val configurationLazy = lazy(ConfigurationProvider)

    @JvmStatic
    fun getApplication(): Application {
        return application
    }

    fun getAdgroup(): String? {
        // Adjust returns null until attribution data exists, and each attribution getter then
        // returns null instead of failing.
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.adgroup
    }

    fun getCampaign(): String? {
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.campaign
    }

    fun getClickLabel(): String? {
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.clickLabel
    }

    fun getCreative(): String? {
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.creative
    }

    fun getAdid(): String? {
        return Adjust.getAdid()
    }

    fun getNetwork(): String? {
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.network
    }

    fun getTrackerName(): String? {
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.trackerName
    }

    fun getTrackerToken(): String? {
        val attribution = Adjust.getAttribution() ?: return null
        return attribution.trackerToken
    }

    fun getAdvertisingId(): String? {
        return try {
            // Any exception from the advertising ID lookup is logged at debug level and turned
            // into null.
            AdvertisingIdClient.getAdvertisingIdInfo(application).id
        } catch (t: Exception) {
            Timber.d(t)
            null
        }
    }

    fun getSdkInt(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    fun getAppVersionName(): String? {
        return try {
            // Flags 0 asks for basic package info only, and NameNotFoundException yields null
            // instead of propagating.
            application.packageManager.getPackageInfo(application.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getNetworkCountryIso2(): String? {
        // Looks up the TelephonyManager on every call, so the value is never cached here.
        return (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
    }

    fun getNetworkOperatorName2(): String? {
        return (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    }

    fun getConfiguration() = configurationLazy.value

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getScreenType(): String? {
        // The mask keeps only the size bits of screenLayout. For example, a NORMAL layout with
        // extra long-screen bits set still maps to "phone", and UNDEFINED or any unlisted value
        // gives null.
        val screenLayout = getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return when (screenLayout) {
            Configuration.SCREENLAYOUT_SIZE_SMALL,
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"
            Configuration.SCREENLAYOUT_SIZE_LARGE,
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
            else -> null
        }
    }

    fun getDisplay(): String = Build.DISPLAY

    fun getLanguage(): String? {
        return getLocale()?.language
    }

    @Suppress("deprecation")
    fun getLocale(): Locale? {
        // On API 24 and above the first entry of the locale list is used. An empty list gives
        // null, which the elvis below replaces with the deprecated single locale field; API 23 and
        // lower use that field directly.
        return if (Build.VERSION.SDK_INT >= 24) {
            val localeList = getConfiguration().locales
            if (localeList.size() > 0) {
                localeList[0]
            } else {
                null
            }
        } else {
            getConfiguration().locale
        } ?: getConfiguration().locale
    }

    fun getPlatform(): String {
        return "android"
    }

    fun getOsRelease(): String = Build.VERSION.RELEASE

    fun getPackageName(): String = application.packageName

    /**
     * Returns a fixed string and does not read it from any build metadata.
     */
    fun getSdkVersion(): String = "2.25.1"

    fun isLimitAdTrackingEnabled2(): Boolean {
        return try {
            // A failure while reading the ad info is logged and reported as tracking not limited,
            // which is false.
            AdvertisingIdClient.getAdvertisingIdInfo(application).isLimitAdTrackingEnabled
        } catch (t: Exception) {
            Timber.d(t)
            false
        }
    }
}
