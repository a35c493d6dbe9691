/*
 * Immutable value holding the layer tool set that is currently selected.
 */
package com.brivirel.logomaker.shared.domain.entity.layerTools

data class ToolsState(
    val selectedLayerTools: LayerToolSet,
)
