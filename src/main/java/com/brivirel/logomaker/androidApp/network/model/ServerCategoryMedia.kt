package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

/**
 * Both counts have no defaults, so decoding throws if either key is missing.
 */
@Serializable
data class ServerCategoryMedia(val templates: Int, val artworks: Int)
