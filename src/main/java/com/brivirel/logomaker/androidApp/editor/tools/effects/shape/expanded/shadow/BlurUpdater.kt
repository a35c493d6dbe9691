/*
 * Maps a slider value to a shadow blur by returning a copy of the shadow with only radius
 * replaced.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

object BlurUpdater : (LayerEffect.Shadow, Float) -> LayerEffect.Shadow {
    override fun invoke(currentEffect: LayerEffect.Shadow, value: Float): LayerEffect.Shadow = currentEffect.copy(radius = value)
}
