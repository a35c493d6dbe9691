/*
 * Models the onboarding templates payload as two lists of art entries for kotlinx serialization.
 */
package com.brivirel.logomaker.androidApp.network.model.onboarding

import com.brivirel.logomaker.androidApp.network.model.ServerArtData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The byCategory list is read from the "by_category" JSON key; random keeps its own name.
 */
@Serializable
data class ServerOnboardingTemplatesData(
    @SerialName("by_category")
    val byCategory: List<ServerArtData>,
    val random: List<ServerArtData>
)
