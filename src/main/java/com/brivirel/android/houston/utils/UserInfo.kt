/*
 * Supplies device, app, locale and attribution data to targeting rules. The OS release and device
 * model are captured once, when the object initializes. Locale, attribution and package values are
 * read again on every access.
 */
package com.brivirel.android.houston.utils

import android.os.Build
import com.adjust.sdk.Adjust
import com.brivirel.android.AppContextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * User data provider.
 */
internal object UserInfo {

    private val SDK_VERSION = "2.25.1"

    /**
     * This value is fixed for the life of the process, so later reads return the value captured at
     * initialization.
     */
    private val osRelease: String = Build.VERSION.RELEASE
    private val deviceModel: String = Build.MODEL

    /**
     * The advertising ID lookup runs on the IO dispatcher. Any exception from the lookup becomes
     * null info.
     */
    suspend fun fetchAdvertisingId(): String? = withContext(Dispatchers.IO) {
        val idInfo = try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.requireApplication())
        } catch (ignore: Exception) {
            null
        }
        // Null info and limited ad tracking both yield null, so the id!! below runs only on
        // non-null info.
        if (idInfo.ignoreAdTracking()) {
            null
        } else {
            idInfo!!.id
        }
    }

    val attributionNetwork: String?
        get() = Adjust.getAttribution()?.network

    val appId: String
        get() = AppContextHolder.requireApplication().packageName

    val versionCode: Long
        get() {
            val packageInfo = AppContextHolder.requireApplication().packageManager.getPackageInfo(appId, 0)
            return packageInfo.versionCode.toLong()
        }

    val versionName: String
        get() {
            val packageInfo = AppContextHolder.requireApplication().packageManager.getPackageInfo(appId, 0)
            // A missing versionName becomes an empty string.
            return packageInfo.versionName ?: ""
        }

    val country2: String
        get() = Locale.getDefault().country

    fun getDeviceModel(): String {
        return deviceModel
    }

    fun  getOsRelease(): String {
        return osRelease
    }

    val language2: String
        get() = Locale.getDefault().language

    fun getLocale(): String {
        return Locale.getDefault().toString()
    }

    fun getSdkVersion(): String = SDK_VERSION

    private fun AdvertisingIdClient.Info?.ignoreAdTracking(): Boolean {
        return this == null || isLimitAdTrackingEnabled
    }
}
