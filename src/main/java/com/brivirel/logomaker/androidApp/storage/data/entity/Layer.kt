package com.brivirel.logomaker.androidApp.storage.data.entity

/**
 * Links a document to one content item through layerContentType and contentTypeId.
 */
data class Layer(
    val layerId: Long,
    val documentId: Long,
    val layer_uuid: String,
    val transform: Transform2,
    val opacity: Float,
    val order: Long,
    val layerContentType: LayerKind,
    val contentTypeId: Long
)
