/*
 * Layer record that ties a documentId to a transform, opacity, order, and a content kind with its
 * id.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class Layer(
    val layerId: Long,
    val documentId: Long,
    val layerUuid: String,
    val transform: Transform,
    val opacity: Float,
    val order: Long,
    val layerContentType: LayerKind,
    val contentTypeId: Long
)
