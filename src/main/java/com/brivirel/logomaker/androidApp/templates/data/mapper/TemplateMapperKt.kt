/*
 * Converts server art data into the app's template entity.
 */
package com.brivirel.logomaker.androidApp.templates.data.mapper

import com.brivirel.logomaker.androidApp.network.model.ServerArtData
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateData

/**
 * Fields are passed by position; details!! throws NullPointerException when the server's details
 * are null.
 */
internal fun ServerArtData.toTemplateData() = TemplateData(
    id,
    details!!,
    isFree,
    tags,
    imageUrl
)
