/*
 * Fixed property names, returned by plain functions. The two subscription names are kept as
 * constants, and the network name sits in a nested object that networkKey forwards to. Every call
 * returns the same string, so a writer and a reader that use the same function always agree on the
 * name.
 */
package com.brivirel.am4.core

/**
 * Names of the user properties AM4 keeps and sends to its server. A value written under one of
 * these names is read by the targeting rules under the same name.
 */
object CoreKeys {

    const val subscription_status = "subscription_status"
    const val subscription_cancel_reason = "subscription_cancel_reason"

    /** Attribution network, as read by the network targeting rule. */
    object Network {
        fun key() = "network"
    }

    fun screenKey() = "screen"
    fun userIdKey() = "user_id"
    fun ldTrackKey() = "ld_track_id"
    fun productIdKey() = "product_id"
    fun configurationKey() = "configuration"
    fun mosaicIdKey() = "mosaic_id"
    fun adTrackingEnabledKey() = "ad_tracking_enabled"
    fun networkOperatorKey() = "network_operator"
    fun appVersionKey() = "app_version"
    fun screenTypeKey() = "screen_type"
    fun modelKey() = "model"
    fun manufacturerKey() = "manufacturer"
    fun platformKey() = "platform"
    fun osReleaseKey() = "os_release"
    fun sdkVersionKey() = "sdk_version"
    fun deviceLanguageKey() = "device_language"
    fun regionKey() = "region"
    fun displayKey() = "display"
    fun localeKey() = "locale"
    fun timeZoneNameKey() = "time_zone_name"
    fun timeZoneIdKey() = "time_zone_id"
    fun localeLanguageKey() = "locale_language"
    fun networkCountryKey() = "network_country"
    fun adgroupKey() = "adgroup"
    fun adidKey() = "adid"
    fun trackerNameKey() = "tracker_name"
    /**
     * Forwards to Network.key, so this function and the nested object always give the same name.
     */
    fun networkKey() = Network.key()
    fun creativeKey() = "creative"
    fun campaignKey() = "campaign"
    fun clickLabelKey() = "click_label"
    fun trackerTokenKey() = "tracker_token"
    fun advertisingIdKey() = "advertising_id"
    /**
     * Returns the same name as userStatusKey, so a value written through either function lands on
     * one property.
     */
    fun subscriptionKey() = subscription_status
    fun premiumStatusKey() = "premium_status"
    fun permissionStatusKey() = "permission_status"
    fun consentStatusKey() = "consent_status"
    fun pushTokenKey() = "push_token"
    fun instanceIdKey() = "instance_id"
    fun userStatusKey() = subscription_status
    /**
     * Returns the cancel-reason constant, so its text matches subscription_cancel_reason above.
     */
    fun cancelReasonKey() = subscription_cancel_reason
}
