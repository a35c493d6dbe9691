/*
 * Declares what the colour fragment relies on: observable colour-effect state, a sink for the
 * chosen colour, and a helper that looks up a layer by id.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.color

import androidx.lifecycle.LiveData
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.Layer

interface ColorEffectViewModel {

    val state: LiveData<ColorEffectState?>

    fun applyColor(color: Color)

    /**
     * Returns the first layer whose id equals name, or null when none does.
     */
    fun findLayerByName(canvasState: CanvasState, name: String?): Layer? =
        canvasState.layers.find { it.id == name }
}
