/*
 * Maps a slider value to the shadow's vertical offset by returning a copy with only yOffset
 * replaced.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

object YOffsetUpdater : (LayerEffect.Shadow, Float) -> LayerEffect.Shadow {
    override fun invoke(currentEffect: LayerEffect.Shadow, value: Float): LayerEffect.Shadow = currentEffect.copy(yOffset = value)
}
