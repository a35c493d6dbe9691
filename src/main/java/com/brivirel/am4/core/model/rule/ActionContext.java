/*
 * Three action contexts, serialized by Gson under the lowercase names global, group and campaign.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ActionContext {
    @SerializedName("global") GLOBAL,
    @SerializedName("group") GROUP,
    @SerializedName("campaign") CAMPAIGN
}
