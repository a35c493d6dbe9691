/*
 * Top-level request body that bundles request date, device id, app SKU and source with app and
 * device data, and with the lists of sessions, events and series. SerializedName fields get
 * snake_case keys.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Payload(
    @SerializedName("request_date")
    val requestDate: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("app_sku")
    val appSku: String,
    val source: Source,
    @SerializedName("application_data")
    val applicationData: ApplicationData,
    @SerializedName("device_data")
    val deviceData: DeviceData,
    val sessions: List<PayloadSession>,
    val events: List<PayloadEvent>,
    val series: List<PayloadSeries>
)
