/*
 * Settings panel that edits a Glow effect through four sliders: x offset, y offset, blur radius
 * and opacity. While the user drags a slider, every TextLayerView the parent supplies previews a
 * changed copy of the current state. When the user releases, that copy is sent to the view model
 * without immediate application. Each state change refreshes the sliders and the color swatch.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

class ShadowSettingsFragment : BaseShadowFragment() {

    override val titleRes = EditorLayouts.shadow_settings_title

    private fun updateFromState(effect: LayerEffect?) {
        // Any other state, including null, leaves the sliders and swatch as they were.
        if (effect is LayerEffect.Glow) {
            val glow = effect

            binding.xOffsetSlider.setValueAndLabel(glow.xOffset)
            binding.yOffsetSlider.setValueAndLabel(glow.yOffset)
            binding.blurSlider.setValueAndLabel(glow.radius)
            binding.opacitySlider.setValueAndLabel(glow.opacity)

            showColor(glow.color)
        }
    }

    override fun observeState() {
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView and restart with a new
        // view.
        shapeViewModel.state.observe(viewLifecycleOwner) {
            updateFromState(it)
        }
    }

    override fun setupSliders() {
        getSliderBindings().forEach { (slider, updater) ->
            slider.bindSlider(updater)
        }
    }

    fun SliderOptionView.bindSlider(updater: (LayerEffect.Glow, Float) -> LayerEffect.Glow) {
        // On release, the updater is applied to the current state. For example, x offset released
        // at 12 gives the state's Glow with xOffset = 12 and every other field unchanged.
        stopTouchListener = { value ->
            val currentEffect = shapeViewModel.state.value as LayerEffect.Glow
            shapeViewModel.changeEffect(
                updater(currentEffect, value),
                immediate = false
            )
        }

        // While dragging, the effect is applied to the layer views directly
        userValueChangedListener = { value ->
            parentListener?.requestLayers { layer ->
                if (layer is TextLayerView) {
                    // State is re-read on each drag step, so each preview changes only the
                    // committed effect and never stacks on the previous preview.
                    val effect = shapeViewModel.state.value as LayerEffect.Glow
                    layer.applyShapeEffect(updater(effect, value))
                }
            }
        }
    }

    /**
     * Each updater replaces a single field through copy; setupSliders binds all four pairs.
     */
    fun getSliderBindings(): List<Pair<SliderOptionView, (LayerEffect.Glow, Float) -> LayerEffect.Glow>> {
        return listOf(
            binding.xOffsetSlider to { currentEffect, value ->
                currentEffect.copy(xOffset = value)
            },
            binding.yOffsetSlider to { currentEffect, value ->
                currentEffect.copy(yOffset = value)
            },
            binding.blurSlider to { currentEffect, value ->
                currentEffect.copy(radius = value)
            },
            binding.opacitySlider to { currentEffect, value ->
                currentEffect.copy(opacity = value)
            }
        )
    }
}
