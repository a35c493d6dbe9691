/*
 * Edits a drop-shadow text effect kept in the shared text-effects view model, using the same
 * layout as the glow screen. Every slider is bound to a helper that returns the current Shadow
 * with one property replaced. Moving a slider previews the result directly on all text layers, and
 * lifting the finger stores it with setEffect. The state observer then refreshes the sliders and
 * colour swatch, but only when the stored effect is a Shadow.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.shadow

import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect.Shadow

internal class ShadowSettingsFragment : BaseShadowFragment() {

    override fun getTitleResId(): Int = R.string.editor_text_shadow_settings

    override fun setupViews() {
        createSliderPairs().forEach { (sliderView, operationWithModel) ->
            bindSlider(sliderView, operationWithModel)
        }
    }

    override fun setupContent() {
        // The observer is tied to viewLifecycleOwner, so it stops before the view and its binding
        // are destroyed.
        textEffectsViewModel.state.observe(viewLifecycleOwner) { effect: TextEffect? ->
            if (effect is TextEffect.Shadow) {
                binding.xOffsetSlider.setValueAndLabel(effect.xOffset)
                binding.yOffsetSlider.setValueAndLabel(effect.yOffset)
                binding.blurSlider.setValueAndLabel(effect.radius)
                binding.opacitySlider.setValueAndLabel(effect.opacity)
                applyColorBackground(effect.color)
            }
        }
    }

    /**
     * Blur maps to the shadow's radius; the other three sliders map to the fields they are named
     * after.
     */
    private fun createSliderPairs(): List<Pair<SliderOptionView, (Shadow, Float) ->  Shadow>> = listOf(
        Pair(binding.xOffsetSlider, ::withXOffset),
        Pair(binding.yOffsetSlider, ::withYOffset),
        Pair(binding.blurSlider, ::withBlur),
        Pair(binding.opacitySlider, ::withOpacity),
    )

    /**
     * The current state is cast to Shadow in both listeners, so the view model must hold a Shadow
     * effect while these sliders are used.
     */
    private fun bindSlider(
        sliderView: SliderOptionView,
        sliderResultAction: (Shadow, Float) -> Shadow
    ) {
        // Commits the effect once the user releases the slider
        sliderView.stopTouchListener = { value: Float ->
            textEffectsViewModel.setEffect(
                sliderResultAction(
                    textEffectsViewModel.state.value as Shadow,
                    value
                ),
                false
            )
        }
        // Previews the effect on the text layers while dragging
        sliderView.userValueChangedListener = { value: Float ->
            editorHost?.requestLayers { layer: ViewLayer ->
                if (layer is TextLayer) {
                    // Because each preview is computed from the stored Shadow, earlier drag steps
                    // do not build up: with opacity 1 stored, dragging yOffset to 8 previews
                    // yOffset 8 and opacity 1.
                    layer.changeTextEffect(
                        sliderResultAction(
                            textEffectsViewModel.state.value as Shadow,
                            value
                        )
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Each helper relies on copy, so every property except the one passed in stays as it was.
         */
        private fun withXOffset(currentEffect: Shadow, xOffset: Float): Shadow =
            currentEffect.copy(xOffset = xOffset)

        private fun withYOffset(currentEffect: Shadow, yOffset: Float): Shadow =
            currentEffect.copy(yOffset = yOffset)

        private fun withBlur(currentEffect: Shadow, blur: Float): Shadow =
            currentEffect.copy(radius = blur)

        private fun withOpacity(currentEffect: Shadow, opacity: Float): Shadow {
            return currentEffect.copy(opacity = opacity)
        }
    }
}
