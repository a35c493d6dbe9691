/*
 * Maps a slider value to shadow opacity by returning a copy of the shadow with only opacity
 * replaced.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

object OpacityUpdater : (LayerEffect.Shadow, Float) -> LayerEffect.Shadow {
    override fun invoke(currentEffect: LayerEffect.Shadow, value: Float): LayerEffect.Shadow = currentEffect.copy(opacity = value)
}
