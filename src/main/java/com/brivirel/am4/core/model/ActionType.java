/*
 * Lists the action kinds, each bound by Gson to its snake_case JSON name; @Keep stops the shrinker
 * from renaming or removing the constants that Gson finds by reflection.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ActionType {
    @SerializedName("action_variant") ACTION_VARIANT,
    @SerializedName("alert") ALERT,
    @SerializedName("interstitial") INTERSTITIAL,
    @SerializedName("rate_review") RATE_REVIEW,
    @SerializedName("open_url") OPEN_URL,
    @SerializedName("group_variant") GROUP_VARIANT,
    @SerializedName("log_event") LOG_EVENT,
    @SerializedName("marker") MARKER,
    @SerializedName("spot") SPOT,
    @SerializedName("targeting_variant") TARGETING_VARIANT,
    @SerializedName("user_property") USER_PROPERTY,
    @SerializedName("sub_screen") SUB_SCREEN,
    @SerializedName("empty") EMPTY
}
