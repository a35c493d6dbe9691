/*
 * Wraps the onboarding templates payload together with an integer error field.
 */
package com.brivirel.logomaker.androidApp.network.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class ServerOnboardingTemplatesResponse(
    val error: Int,
    val data: ServerOnboardingTemplatesData
)
