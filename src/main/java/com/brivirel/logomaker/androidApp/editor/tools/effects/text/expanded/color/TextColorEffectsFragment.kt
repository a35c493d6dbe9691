/*
 * Color panel for text effects. Preset state comes from TextEffectsColorsViewModel, exposed
 * through the viewModel property. A custom color is instead written straight onto each requested
 * TextLayer, by copying that layer's current effect with the new color.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.color

import com.brivirel.logomaker.androidApp.editor.tools.effects.color.AbstractColorEffectFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectViewModel
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TextColorEffectsFragment : AbstractColorEffectFragment() {
    private val colorsViewModel by viewModel<TextEffectsColorsViewModel>()
    /**
     * Hands the Koin-provided TextEffectsColorsViewModel to the base class under its
     * ColorEffectViewModel interface.
     */
    override val viewModel: ColorEffectViewModel
        get() = colorsViewModel

    override fun onCustomColorSelected(newCommonColor: Color) {
        toolListener?.requestLayers { layer ->
            if (layer is TextLayer) {
                // Assumes a TextLayer always holds ContentTypeText, because the cast here is
                // unchecked.
                val content = layer.layer.content as ContentTypeText
                val oldEffect = content.textEffect

                // Keeps every other field of the effect. For example, a Shadow keeps its offsets
                // and only gets the new color. For any other effect, return@requestLayers leaves
                // only this lambda call, so that layer is left unchanged.
                val newEffect = when (oldEffect) {
                    is TextEffect.Stroke -> oldEffect.copy(color = newCommonColor)
                    is TextEffect.Shadow -> oldEffect.copy(color = newCommonColor)
                    is TextEffect.Glow -> oldEffect.copy(color = newCommonColor)
                    is TextEffect.Outline -> oldEffect.copy(color = newCommonColor)
                    // noop
                    else -> return@requestLayers
                }
                layer.changeTextEffect(newEffect)
            }
        }
    }
}
