/*
 * Immutable snapshot of the editor canvas, holding size, scale, selection, layers and background;
 * each action turns it into a new snapshot through copy instead of changing it.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher

import com.brivirel.logomaker.shared.domain.entity.Background
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Size

data class CanvasState(
    val canvasSize: Size? = null,
    val currentScale: Float = 1f,
    val selectedLayerId: String? = null,
    val layers: List<Layer> = emptyList(),
    val background: Background = Background(color = Color("#000000")),
) {
    /**
     * Built once per instance from currentScale, so a copy with a new scale gets a fresh config.
     */
    val zoomLevel = CanvasDispatcherConfig(currentScale)

    /**
     * The selection may hold the background's id; then findSelectedLayer returns null unless a
     * layer shares that id.
     */
    val isBackgroundSelected
        get() = selectedLayerId == background.id

    fun findSelectedLayer(): Layer? {
        return layers.find { it.id == selectedLayerId }
    }
}
