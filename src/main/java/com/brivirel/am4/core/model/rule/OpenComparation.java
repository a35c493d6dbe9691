/*
 * Two open-check outcomes, can_open and can_not_open, as Gson names them in JSON.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum OpenComparation {
    @SerializedName("can_open") CAN_OPEN,
    @SerializedName("can_not_open") CAN_NOT_OPEN
}
