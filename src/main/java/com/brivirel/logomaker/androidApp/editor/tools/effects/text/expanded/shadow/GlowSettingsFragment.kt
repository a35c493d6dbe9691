/*
 * Edits a glow text effect held in the shared text-effects view model. Each slider is paired with
 * a helper that copies the current Glow with one field replaced. Dragging applies that copy
 * straight to every text layer as a preview, and releasing commits it through setEffect. The
 * observer in setupContent pushes the committed Glow back into the sliders and colour swatch, and
 * ignores any other effect type.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.shadow

import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect.Glow

internal class GlowSettingsFragment : BaseShadowFragment() {

    override fun getTitleResId(): Int = R.string.editor_text_glow_settings

    override fun setupViews() {
        createSliderPairs().forEach { (sliderView, operationWithModel) ->
            bindSlider(sliderView, operationWithModel)
        }
    }

    override fun setupContent() {
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so the
        // binding is never read without a view.
        textEffectsViewModel.state.observe(viewLifecycleOwner) { effect: TextEffect? ->
            if (effect is TextEffect.Glow) {
                binding.xOffsetSlider.setValueAndLabel(effect.xOffset)
                binding.yOffsetSlider.setValueAndLabel(effect.yOffset)
                binding.blurSlider.setValueAndLabel(effect.radius)
                binding.opacitySlider.setValueAndLabel(effect.opacity)
                applyColorBackground(effect.color)
            }
        }
    }

    /**
     * Each pair links one slider to the field it edits; the blur slider writes the effect's
     * radius.
     */
    private fun createSliderPairs(): List<Pair<SliderOptionView, (Glow, Float) -> Glow>> = listOf(
        Pair(binding.xOffsetSlider, ::withXOffset),
        Pair(binding.yOffsetSlider, ::withYOffset),
        Pair(binding.blurSlider, ::withBlur),
        Pair(binding.opacitySlider, ::withOpacity),
    )

    /**
     * Both listeners cast the view model's current state to Glow, so a Glow effect must be the
     * current state while these sliders are in use.
     */
    private fun bindSlider(
        sliderView: SliderOptionView,
        sliderResultAction: (Glow, Float) -> Glow
    ) {
        // Commits the effect once the user releases the slider
        sliderView.stopTouchListener = { value: Float ->
            textEffectsViewModel.setEffect(
                sliderResultAction(
                    textEffectsViewModel.state.value as Glow,
                    value
                ),
                false
            )
        }
        // Previews the effect on the text layers while dragging
        sliderView.userValueChangedListener = { value: Float ->
            editorHost?.requestLayers { layer: ViewLayer ->
                if (layer is TextLayer) {
                    // The preview starts from the committed state, not the last preview, so only
                    // the dragged field differs: with radius 5 and xOffset 0 committed, dragging
                    // blur to 12 previews radius 12 with xOffset still 0.
                    layer.changeTextEffect(
                        sliderResultAction(
                            textEffectsViewModel.state.value as Glow,
                            value
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * copy keeps every other field, so each helper changes exactly one value.
         */
        private fun withXOffset(currentEffect: Glow, xOffset: Float): Glow =
            currentEffect.copy(xOffset = xOffset)

        private fun withYOffset(currentEffect: Glow, yOffset: Float): Glow =
            currentEffect.copy(yOffset = yOffset)

        private fun withBlur(currentEffect: Glow, blur: Float) = currentEffect.copy(radius = blur)

        private fun withOpacity(currentEffect: Glow, opacity: Float): Glow {
            return currentEffect.copy(opacity = opacity)
        }
    }
}
