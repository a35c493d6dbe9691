/*
 * Edits the width of a stroke text effect through a single slider. The view model's current Stroke
 * effect is mirrored into the slider and the color swatch. Each slider from getSliders previews on
 * text layers while dragging and commits to the view model when the touch ends. Both paths build
 * the new effect by copying the latest state with the slider value as its width.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.textPaint

import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect

internal class StrokePaintFragment : TextPaintBaseFragment() {
    private val layoutId = EditorLayouts.stroke

    override fun getTitleResId(): Int = layoutId

    override fun setupContent() {
        // Only a Stroke state updates the controls; other effect types are ignored here.
        textEffectsViewModel.state.observe(viewLifecycleOwner) { effect ->
            if (effect is TextEffect.Stroke) {
                binding.sizeSlider.setValueAndLabel(effect.width)
                applyColorBackground(effect.color)
            }
        }
    }

    override fun setupViews() {
        getSliders().forEach { (slider, effectUpdater) ->
            bindSliderListeners(slider, effectUpdater)
        }
    }

    fun bindSliderListeners(
        slider: SliderOptionView,
        effectUpdater: (TextEffect.Stroke, Float) -> TextEffect.Stroke
    ) {
        // The cast assumes the state holds a Stroke; any other value, null included, makes it
        // throw.
        slider.stopTouchListener = {
            val effect = textEffectsViewModel.state.value as TextEffect.Stroke
            textEffectsViewModel.setEffect(effectUpdater(effect, it), false)
        }
        // While dragging, only the text layers are previewed; the effect is committed on touch stop
        slider.userValueChangedListener = {
            editorHost?.requestLayers { layer ->
                if (layer is TextLayer) {
                    val effect = textEffectsViewModel.state.value as TextEffect.Stroke
                    layer.changeTextEffect(effectUpdater(effect, it))
                }
            }
        }
    }

    /**
     * Each pair maps one slider to how its value is applied to a Stroke, so more sliders need only
     * more pairs.
     */
    fun getSliders(): List<Pair<SliderOptionView, (TextEffect.Stroke, Float) -> TextEffect.Stroke>> =
        listOf(
            binding.sizeSlider to { currentEffect, newValue ->
                currentEffect.copy(width = newValue)
            }
        )
}
