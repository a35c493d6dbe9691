package com.brivirel.logomaker.androidApp.logoGeneration.domain

import com.brivirel.logomaker.androidApp.network.model.ServerArtData
import com.brivirel.logomaker.androidApp.network.model.onboarding.ServerOnboardingTemplatesResponse
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData

/**
 * The category's templates always come before the random ones in the result. Example: 3 by
 * category and 2 random give 5 items, indices 0–2 from the category.
 */
internal fun ServerOnboardingTemplatesResponse.toTemplateViewDataList(): List<TemplateViewData> {
    val categoryArtList = data.byCategory.map { it.toTemplateViewData() }
    val randomArtList = data.random.map { it.toTemplateViewData() }
    return categoryArtList + randomArtList
}

/**
 * The server's preview JPG becomes the image shown in the selection grid.
 */
internal fun ServerArtData.toTemplateViewData() = TemplateViewData(
    id = id,
    isFree = isFree,
    imageUrl = previewJpg,
    tags = tags
)
