package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Информация об устройстве и приложении. */
@Keep
internal data class ServerDeviceData(
    val gpsAdid: String?,
    val idfv: String,
    val fbId: String?,
    val trackingEnabled: Int,
    val bundleId: String,
    val appVersion: String?,
    val appVersionShort: String?,
    val deviceType: String?,
    val deviceName: String,
    val osName: String,
    val osVersion: String,
    val language: String?,
    val country: String?,
    val hardwareName: String,
    val cpuType: String?,
    val appToken: String?,
    val environment: String,
    val androidUuid: String?,
    val adjustClientSdk: String?,
    val adjustSubscriptionVersion: String,
    val ldTrackId: String?,
    val adjustId: String?,
    val customProperties: Map<String, String>?,
    @SerializedName("payment_info") val paymentInfo: String?,
    @SerializedName("mosaic_auth_id")
    val mosaicAuthId: String?
)
