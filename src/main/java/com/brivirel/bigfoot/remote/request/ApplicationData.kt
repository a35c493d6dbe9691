/*
 * Describes the running app for the payload. Each field is read once, when an instance is built,
 * from the device info, the country resolver and the session manager's config. Gson writes each
 * field under its SerializedName key.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.android.config.ConfigProvider
import com.brivirel.bigfoot.session.BigFootSessionManager
import com.brivirel.bigfoot.util.CountryResolver
import com.brivirel.bigfoot.util.DeviceInfo
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
internal class ApplicationData {

    @SerializedName("bundle_identifier")
    val bundleIdentifier: String = DeviceInfo.packageName

    @SerializedName("app_version")
    val appVersion: String? = DeviceInfo.appVersionName

    @SerializedName("build_version")
    val buildVersion: String? = DeviceInfo.appVersionCode?.toString()

    /**
     * The English locale keeps upper-casing independent of the device locale, for example the
     * Turkish dotted i.
     */
    @SerializedName("country_code")
    val countryCode: String = CountryResolver.resolveCountry().toUpperCase(Locale.ENGLISH)

    @SerializedName("distribution_type")
    val distributionType: ConfigProvider = BigFootSessionManager.config.distributionType
}
