/*
 * Switcher variant names that Gson maps from JSON strings spelled exactly like the constants.
 */
package com.brivirel.logomaker.androidApp.platforms.houston.config;

import com.google.gson.annotations.SerializedName;

public enum SwitcherVariant {
    @SerializedName(value = "SwitcherOneButton") SwitcherOneButton,
    @SerializedName(value = "SwitcherTwoButtons") SwitcherTwoButtons,
    @SerializedName(value = "UsedProSubScreen") UsedProSubScreen;
}
