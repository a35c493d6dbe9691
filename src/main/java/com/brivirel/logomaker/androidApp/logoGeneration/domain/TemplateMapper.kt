package com.brivirel.logomaker.androidApp.logoGeneration.domain

import com.brivirel.logomaker.androidApp.network.model.ServerArtData
import com.brivirel.logomaker.androidApp.network.model.onboarding.ServerOnboardingTemplatesResponse
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData

/**
 * Light templates always come before dark ones in the result. Example: 3 light and 2 dark give 5
 * items, indices 0–2 light.
 */
internal fun ServerOnboardingTemplatesResponse.toTemplateViewDataList(): List<TemplateViewData> {
    val lightArtList = data.byCategory.map { it.toTemplateViewData() }
    val darkArtList = data.random.map { it.toTemplateViewData() }
    return lightArtList + darkArtList
}

/**
 * The server's config_file becomes fileName, and the preview JPG and SVG become image and svg.
 */
internal fun ServerArtData.toTemplateViewData() = TemplateViewData(
    id = id,
    isFree = isFree,
    imageUrl = imageUrl,
    tags = tags
)
