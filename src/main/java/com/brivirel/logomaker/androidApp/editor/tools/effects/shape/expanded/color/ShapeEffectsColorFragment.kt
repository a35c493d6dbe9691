/*
 * Applies a user-picked custom color directly to the layers handed back by requestLayers. Each
 * layer keeps all its other effect settings, because its current shape effect is copied with only
 * the color replaced. Its view model is the Koin-provided ShapeEffectsColorsViewModel.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.color

import com.brivirel.logomaker.androidApp.editor.tools.effects.color.AbstractColorEffectFragment
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ShapeEffectsColorFragment : AbstractColorEffectFragment() {

    override val viewModel by viewModel<ShapeEffectsColorsViewModel>()

    override fun onCustomColorSelected(newCommonColor: Color) {
        toolListener?.requestLayers {
            if (it is TextLayerView) {
                // The content is cast to ContentTypeShape without a check, so a layer holding
                // another content type throws ClassCastException. A NoEffect layer is left
                // unchanged because it has no color to replace.
                when (val previousEffect = (it.layer.content as ContentTypeShape).effect) {
                    is LayerEffect.Shadow -> it.applyShapeEffect(previousEffect.copy(color = newCommonColor))
                    is LayerEffect.Glow -> it.applyShapeEffect(previousEffect.copy(color = newCommonColor))
                    is LayerEffect.Stroke -> it.applyShapeEffect(previousEffect.copy(color = newCommonColor))
                    LayerEffect.NoEffect -> {}
                }
            }
        }
    }
}
