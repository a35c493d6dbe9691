package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents a single layer in a project.
 *
 * Each layer contains content and transform parameters.
 *
 * @property id Unique identifier of the layer
 * @property layerUuid UUID string identifying the layer
 * @property transform Transform properties of the layer
 * @property opacity Opacity of the layer
 * @property order Layer order index
 * @property content Layer content
 */
data class DbLayer(
    val id: Long,
    val layerUuid: String,
    val transform: DbTransform,
    val opacity: Float,
    val order: Long,
    val content: Content
)
