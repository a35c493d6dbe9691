/*
 * A serializable logo template entry: its id, free flag, image URL and tag ids.
 */
package com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates

import kotlinx.serialization.Serializable

@Serializable
data class TemplateViewData(
    val id: Long,
    val isFree: Boolean,
    val imageUrl: String,
    val tags: List<Long>
)
