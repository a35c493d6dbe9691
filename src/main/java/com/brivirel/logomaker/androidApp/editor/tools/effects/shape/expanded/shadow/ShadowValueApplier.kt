/*
 * Applies one shadow slider value to a layer as a preview. Only TextLayerView layers change. The
 * base shadow is read from the panel's view model at call time, so the cast throws if that state
 * is not a Shadow.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

class ShadowValueApplier(
    private val panel: ShadowEffectPanel,
    private val transform: (LayerEffect.Shadow, Float) -> LayerEffect.Shadow,
    private val value: Float
) : (ViewLayer) -> Unit {
    override fun invoke(layer: ViewLayer) {
        if (layer is TextLayerView) {
            val base = panel.shapeViewModel.state.value as LayerEffect.Shadow
            layer.applyShapeEffect(transform(base, value))
        }
    }
}
