/*
 * Collects device, app and attribution identifiers as getters that recompute on each read. The
 * exceptions are the Configuration, cached on first use, and the advertising client, built once at
 * construction. The Adjust uuid is read first from the live SDK instance by walking fields
 * reflectively with findField, then from the SDK's persisted activity state. Failures in the
 * reflective, package-manager, content-provider and advertising lookups are caught and turned into
 * null or false, so callers must handle missing values.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientLoader
import timber.log.Timber
import java.lang.reflect.Field
import java.util.Locale

internal class DeviceInfo(private val context: Context) {

    /**
     * Prefers the running Adjust instance and reads the stored state only when the live chain
     * yields null.
     */
    val uuid: String?
        get() = getActiveUuid() ?: readUuidFromStorage()

    /**
     * Walks default instance, then activityHandler, then activityState, then uuid. A null link
     * makes the next field read or the String cast throw, and the catch turns that into null.
     */
    fun getActiveUuid(): String? = try {
        val instance = Adjust.getDefaultInstance()
        val handlerField = findField(AdjustInstance::class.java, "activityHandler")
        // Needed so the read succeeds even when the field is not public.
        handlerField.isAccessible = true
        val activityHandler = handlerField[instance]

        val stateField = findField(ActivityHandler::class.java, "activityState")
        stateField.isAccessible = true
        val activityState = stateField[activityHandler]

        val uuidField = findField(ActivityState::class.java, "uuid")
        uuidField.isAccessible = true
        uuidField[activityState] as String
    } catch (ex: Exception) {
        Timber.d(ex)
        null
    }

    fun readUuidFromStorage(): String? = try {
        // Deserializes the activity state saved under this name. A null result yields null without
        // touching reflection.
        val activityState = Util.readObject(
            context,
            "AdjustIoActivityState",
            "Activity state",
            ActivityState::class.java
        )
        if (activityState != null) {
            val field = findField(ActivityState::class.java, "uuid")
            field.isAccessible = true
            field[activityState] as String
        } else {
            null
        }
    } catch (ex: Exception) {
        Timber.d(ex)
        null
    }

    val adid: String?
        get() = Adjust.getAdid()

    val adjustVersion: String?
        get() = try {
            "android4.28.3"
        } catch (ex: Exception) {
            Timber.d(ex)
            null
        }

    val advertisingId: String?
        get() = try {
            // Uses the client created at construction. Any exception it throws becomes null.
            advertisingClient.getId(context)
        } catch (ex: Exception) {
            Timber.d(ex)
            null
        }

    val appVersion: String?
        get() {
            try {
                // Only a missing package is caught, and a null versionName passes through
                // unchanged.
                return context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return null
        }

    @Suppress("DEPRECATION")
    val locale: Locale?
        get() {
            var locale: Locale? = null
            // From API 24 the first entry of the locale list wins. An empty list, or an older
            // device, falls back to the deprecated single Configuration.locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = configuration.locales
                if (!locales.isEmpty) {
                    locale = locales[0]
                }
            }
            return locale ?: configuration.locale
        }

    val country: String?
        get() {
            val locale = locale
            return locale?.country
        }

    val cpuAbi: String?
        get() {
            // Before API 21 an empty array forces the deprecated Build.CPU_ABI. Otherwise the
            // first, most preferred ABI is returned.
            val abis =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Build.SUPPORTED_ABIS else emptyArray()
            return if (abis.isNullOrEmpty()) Build.CPU_ABI else abis[0]
        }

    val display: String
        get() = Build.DISPLAY

    val language: String?
        get() {
            val locale = locale
            return locale?.language
        }

    val model: String
        get() = Build.MODEL

    @Suppress("DEPRECATION")
    private val configuration: Configuration by lazy {
        context.resources.configuration
    }

    val libraryVersion: String
        get() = "2.25.1"

    val os: String
        get() = Build.VERSION.RELEASE

    val packageName: String
        get() = context.packageName

    val platform: String
        get() = "android"

    val screenType: String?
        get() {
            // Keeps only the size bits. Small or normal map to phone, and large or xlarge map to
            // tablet. Undefined or any other value falls through to null.
            when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_NORMAL, Configuration.SCREENLAYOUT_SIZE_SMALL -> return "phone"
                Configuration.SCREENLAYOUT_SIZE_LARGE, Configuration.SCREENLAYOUT_SIZE_XLARGE -> return "tablet"
                Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> {}
            }
            return null
        }

    // Reads the attribution id exposed by the Facebook app's content provider.
    val facebookAttributionId: String?
        get() {
            var c: Cursor? = null
            try {
                // A null cursor, e.g. when the provider is absent, returns null at once.
                c = context.contentResolver.query(
                    Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                    arrayOf("aid"),
                    null,
                    null,
                    null
                ) ?: return null

                if (!c.moveToFirst()) {
                    c.close()
                    return null
                }

                // If the column is missing, getColumnIndex gives -1, getString throws, and the
                // catch returns null.
                val attributionId = c.getString(c.getColumnIndex("aid"))
                c.close()
                return attributionId
            } catch (e: Exception) {
                return null
            }
        }

    val isLimitAdTrackingEnabled: Boolean
        get() = try {
            // A failing client is treated as tracking not limited.
            advertisingClient.isLimitAdTrackingEnabled(context)
        } catch (ex: Exception) {
            Timber.d(ex)
            false
        }

    /**
     * Recursively scans class's hierarchy tree for the Field. Return it when found.
     */
    @Suppress("SameParameterValue")
    fun findField(clazz: Class<*>, name: String): Field = try {
        clazz.getDeclaredField(name)
    } catch (e: NoSuchFieldException) {
        // At the top of the hierarchy the NoSuchFieldException is rethrown, and the callers' catch
        // blocks turn it into null.
        val superclass = clazz.superclass ?: throw e
        findField(superclass, name)
    }

    private val advertisingClient: AdvertisingClient =
        AdvertisingClientLoader().createAdvertisingClient()
}
