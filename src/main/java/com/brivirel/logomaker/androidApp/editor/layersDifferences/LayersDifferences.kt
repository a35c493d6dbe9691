/*
 * Groups the layers that differ between two lists into added, removed and modified.
 */
package com.brivirel.logomaker.androidApp.editor.layersDifferences

import com.brivirel.logomaker.shared.domain.entity.Layer

data class LayersDifferences(
    val added: List<Layer>,
    val removed: List<Layer>,
    val modified: List<Layer>,
)
