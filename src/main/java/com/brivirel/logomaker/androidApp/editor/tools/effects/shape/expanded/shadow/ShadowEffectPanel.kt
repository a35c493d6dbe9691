/*
 * Shows the shadow settings for a shape effect and edits them. View-model state fills the four
 * sliders and the color. Each slider is paired with an updater that rewrites one Shadow field. Its
 * listeners either preview the change on layers or commit it to the view model.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

class ShadowEffectPanel : BaseShadowFragment() {

    override val titleRes = EditorLayouts.SHADOW_PANEL

    override fun observeState() {
        shapeViewModel.state.observe(viewLifecycleOwner) { applyShadowState(it) }
    }

    override fun setupSliders() {
        createSliderBindings().forEach { (view, update) ->
            bindSlider(view, update)
        }
    }

    fun bindSlider(
        view: SliderOptionView,
        update: (LayerEffect.Shadow, Float) -> LayerEffect.Shadow
    ) {
        // Commits the value: rebuilds the effect from the view model's current Shadow and passes
        // it to changeEffect with false. The cast throws if the state is null or not a Shadow.
        view.stopTouchListener = { value ->
            val base = shapeViewModel.state.value as LayerEffect.Shadow
            shapeViewModel.changeEffect(update(base, value), false)
        }
        // Previews only, without touching the view model. The value goes to layers through a
        // ShadowValueApplier, and nothing happens if parentListener is null.
        view.userValueChangedListener = { value ->
            parentListener?.requestLayers(ShadowValueApplier(this, update, value))
        }
    }

    fun createSliderBindings(): List<Pair<SliderOptionView, (LayerEffect.Shadow, Float) -> LayerEffect.Shadow>> =
        listOf(
            binding.xOffsetSlider to XOffsetUpdater,
            binding.yOffsetSlider to YOffsetUpdater,
            binding.blurSlider to BlurUpdater,
            binding.opacitySlider to OpacityUpdater,
        )

    private fun applyShadowState(state: LayerEffect) {
        // Any other effect type is ignored, and the sliders keep their values.
        if (state is LayerEffect.Shadow) {
            binding.xOffsetSlider.setValueAndLabel(state.xOffset)
            binding.yOffsetSlider.setValueAndLabel(state.yOffset)
            binding.blurSlider.setValueAndLabel(state.radius)
            binding.opacitySlider.setValueAndLabel(state.opacity)
            showColor(state.color)
        }
    }
}
