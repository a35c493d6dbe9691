/*
 * Onboarding screen identifiers that Gson reads from lower-camel JSON strings through
 * @SerializedName, while @Keep stops shrinking from removing or renaming the constants that hold
 * those annotations.
 */
package com.brivirel.logomaker.androidApp.platforms.houston.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum OnboardingScreens {
    @SerializedName(value = "consentScreen") ConsentScreen,
    @SerializedName(value = "logoMakingOptions") LogoMakingOptions,
    @SerializedName(value = "logoGeneration") LogoGeneration,
    @SerializedName(value = "subscriptionScreen") SubscriptionScreen,
    @SerializedName(value = "logoSelection") LogoSelection
}
