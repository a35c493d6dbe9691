/*
 * Captures device, locale, time zone and carrier details once, in the no-argument constructor, and
 * then exposes them read-only. Most values come from the DeviceInfo singleton, idfv comes from
 * MosaicIdStore, and locale and time zone values come straight from the JVM defaults. Gson writes
 * each field under its @SerializedName key, so those strings, not the Java field names, form the
 * wire format.
 */
package com.brivirel.bigfoot.remote.request;

import androidx.annotation.Keep;

import com.brivirel.android.MosaicIdStore;
import com.brivirel.bigfoot.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

@Keep
public final class DeviceData {

    @SerializedName("device_name")
    private final String deviceName; // model
    @SerializedName("device_type")
    private final String deviceType;
    @SerializedName("hardware_name")
    private final String hardwareName;
    @SerializedName("idfa")
    private final String idfa;
    @SerializedName("idfv")
    private final String idfv;
    @SerializedName("is_advertising_tracking_enabled")
    private final boolean isAdvertisingTrackingEnabled;
    @SerializedName("language_code")
    private final String languageCode;
    @SerializedName("locale_identifier")
    private final String localeIdentifier;
    @SerializedName("model_name")
    private final String modelName; // manufacturer
    @SerializedName("os_build")
    private final String osBuild; // sdk
    @SerializedName("os_name")
    private final String osName; // OS name
    @SerializedName("os_version")
    private final String osVersion; // os version
    @SerializedName("time_zone")
    private final String timezone;
    @SerializedName("time_zone_identifier")
    private final String timezoneIdentifier;
    @SerializedName("carrier_name")
    private final String carrierName;
    @SerializedName("carrier_iso")
    private final String carrierIso;

    /**
     * Every field is final and filled here, so a later change to locale, time zone or ad settings
     * only shows up in a newly constructed DeviceData.
     */
    public DeviceData() {
        final DeviceInfo deviceInfo = DeviceInfo.INSTANCE;

        deviceName = deviceInfo.getModel();
        deviceType = deviceInfo.getScreenType();
        hardwareName = deviceInfo.getHardware();

        idfa = deviceInfo.getAdvertisingId();
        // Unlike the other ids, idfv does not come from DeviceInfo; it holds the value
        // MosaicIdStore keeps.
        idfv = MosaicIdStore.INSTANCE.getMosaicId();

        // The flag is inverted here: a limited-tracking value of true becomes false, so the
        // serialized field means that tracking is allowed.
        isAdvertisingTrackingEnabled = !deviceInfo.isAdTrackingLimited();

        languageCode = deviceInfo.getLanguage();
        localeIdentifier = java.util.Locale.getDefault().getLanguage();

        modelName = deviceInfo.getManufacturer();

        osBuild = deviceInfo.getSdkVersion();
        osName = deviceInfo.getOsName();
        osVersion = deviceInfo.getOsVersion();

        // The display name is rendered in US English so its text does not vary with the device
        // language, while the next line stores the zone identifier, such as Europe/Paris.
        timezone = java.util.TimeZone.getDefault().getDisplayName(java.util.Locale.US);
        timezoneIdentifier = java.util.TimeZone.getDefault().getID();

        carrierName = deviceInfo.getNetworkOperatorName3();
        carrierIso = deviceInfo.getNetworkCountryIso3();
    }

    public final String getCarrierIso() {
        return carrierIso;
    }

    public final String getCarrierName() {
        return carrierName;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final String getHardwareName() {
        return hardwareName;
    }

    public final String getIdfa() {
        return idfa;
    }

    public final String getIdfv() {
        return idfv;
    }

    public final String getLanguageCode() {
        return languageCode;
    }

    public final String getLocaleIdentifier() {
        return localeIdentifier;
    }

    public final String getModelName() {
        return modelName;
    }

    public final String getOsBuild() {
        return osBuild;
    }

    public final String getOsName() {
        return osName;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final String getTimezoneIdentifier() {
        return timezoneIdentifier;
    }

    public final boolean isAdvertisingTrackingEnabled() {
        return isAdvertisingTrackingEnabled;
    }
}
