/*
 * Lets the user change the width of an outline text effect with one slider. setupContent copies
 * the view model's current Outline effect into the slider and the color swatch. setupViews wires
 * each slider from getSliders so that dragging previews the change on text layers and releasing
 * writes it to the view model. Each update copies the current effect and changes only its width.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.textPaint

import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect

internal class OutlinePaintFragment : TextPaintBaseFragment() {
    private val layoutId = EditorLayouts.outline

    override fun getTitleResId(): Int = layoutId

    override fun setupContent() {
        // Effects of any other type leave the controls untouched.
        textEffectsViewModel.state.observe(viewLifecycleOwner) { effect ->
            if (effect is TextEffect.Outline) {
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
        effectUpdater: (TextEffect.Outline, Float) -> TextEffect.Outline
    ) {
        slider.stopTouchListener = {
            val effect = textEffectsViewModel.state.value as TextEffect.Outline
            textEffectsViewModel.setEffect(effectUpdater(effect, it), false)
        }
        // While dragging, only the text layers are previewed; the effect is committed on touch stop
        slider.userValueChangedListener = {
            editorHost?.requestLayers { layer ->
                if (layer is TextLayer) {
                    // The effect is read again on every value change. The cast throws unless the
                    // state holds an Outline, so a null state fails too.
                    val effect = textEffectsViewModel.state.value as TextEffect.Outline
                    layer.changeTextEffect(effectUpdater(effect, it))
                }
            }
        }
    }

    /**
     * Adding a pair here is enough for setupViews to wire another slider with its own updater.
     */
    fun getSliders(): List<Pair<SliderOptionView, (TextEffect.Outline, Float) -> TextEffect.Outline>> =
        listOf(
            binding.sizeSlider to { currentEffect, newValue ->
                currentEffect.copy(width = newValue)
            }
        )
}
