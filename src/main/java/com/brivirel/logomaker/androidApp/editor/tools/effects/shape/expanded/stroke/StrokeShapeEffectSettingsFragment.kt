/*
 * Edits a stroke shape effect through five sliders and a close button, inside a parent fragment
 * that must implement both LayerRequester and ExpandedShapeListener. Each slider maps its value
 * onto one field of the LayerEffect.Stroke held in the shared ShapeEffectsViewModel. While a
 * slider is dragged, the result is only previewed on the text layers the parent supplies. When the
 * drag stops, the new effect is committed to the view model. The fragment also observes the view
 * model's state to keep the sliders and the close button's colour in sync, and it calls
 * applyPendingEffect when its view is destroyed.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.stroke

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentStrokeShapeEffectSettingsBinding
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.tools.effects.CornerBackground
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.ShapeEffectsViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.ExpandedShapeListener
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StrokeShapeEffectSettingsFragment : Fragment(LayoutRes.strokeShapeEffectSettings) {

    private val binding by viewBinding { FragmentStrokeShapeEffectSettingsBinding.bind(it.requireView()) }

    /**
     * Resolved through Koin on first access, so the view model is created only once the sliders or
     * the observer first need it.
     */
    private val shapeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ShapeEffectsViewModel>()
    }

    private var expandedCallback: ExpandedShapeListener? = null
    private var callback: LayerRequester? = null
    private val effectsFactory by lazy { CornerBackground(resources) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast: requireParentFragment throws when there is no parent fragment, and the casts
        // throw when the parent lacks either interface.
        val parent = requireParentFragment()
        callback = (parent as LayerRequester)
        expandedCallback = (parent as ExpandedShapeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContentLayout()
        bindAllSliders()
        setupClickListener()
        observeState()
    }

    private fun initContentLayout() {
        binding.contentLinearLayout.applyBottomPaddingInsets()
    }

    private fun bindSlider(
        slider: SliderOptionView,
        reducer: (LayerEffect.Stroke, Float) -> LayerEffect.Stroke
    ) {
        // Commits only when the touch ends; both listeners cast the state to Stroke, so any other
        // effect in the state makes them throw.
        slider.stopTouchListener = {
            val currentEffect = shapeViewModel.state.value as LayerEffect.Stroke
            val newEffect = reducer.invoke(currentEffect, it)
            shapeViewModel.changeEffect(newEffect, false)
        }
        slider.userValueChangedListener = { value ->
            // Live preview on the layer while the slider is being dragged
            callback?.requestLayers {
                // The view model is not updated during a drag, so each preview is built from the
                // last committed effect. For example, a committed size of 2f dragged to 5f
                // previews a stroke of size 5f on every TextLayerView, while non-text layers are
                // skipped.
                if (it is TextLayerView) {
                    val currentEffect = shapeViewModel.state.value as LayerEffect.Stroke
                    it.applyShapeEffect(reducer.invoke(currentEffect, value))
                }
            }
        }
    }

    /**
     * Each reducer replaces exactly one field via copy; moving dashSlider to 4f yields the current
     * stroke with dash = 4f and all other fields unchanged.
     */
    private fun getSliderBindings(): List<Pair<SliderOptionView, (LayerEffect.Stroke, Float) -> LayerEffect.Stroke>> =
        listOf(
            binding.sizeSlider to { current, value -> current.copy(size = value) },
            binding.dashSlider to { current, value -> current.copy(dash = value) },
            binding.gapSlider to { current, value -> current.copy(gap = value) },
            binding.offsetSlider to { current, value -> current.copy(offset = value) },
            binding.opacitySlider to { current, value -> current.copy(opacity = value) },
        )

    private fun observeState() {
        shapeViewModel.state.observe(viewLifecycleOwner) {
            // Other effect types are ignored, leaving the sliders at their last values.
            if (it is LayerEffect.Stroke) {
                binding.sizeSlider.setValueAndLabel(it.size)
                binding.dashSlider.setValueAndLabel(it.dash)
                binding.gapSlider.setValueAndLabel(it.gap)
                binding.offsetSlider.setValueAndLabel(it.offset)
                binding.opacitySlider.setValueAndLabel(it.opacity)
                updateColor(it.color)
            }
        }
    }

    private fun setupClickListener() {
        binding.toolbarBinding.closeButton.setOnClickListener {
            expandedCallback?.onShapeCollapse()
        }
    }

    private fun updateColor(color: Color) {
        // The stroke colour is converted to ARGB before being passed to createBackground.
        binding.toolbarBinding.closeButton.background =
            effectsFactory.createBackground(color.toArgb())
    }

    private fun bindAllSliders() {
        getSliderBindings().forEach { (slider, bindingModifier) ->
            bindSlider(slider, bindingModifier)
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the view model is still reachable from this fragment.
        shapeViewModel.applyPendingEffect()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached fragment keeps no reference to its former parent.
        callback = null
        expandedCallback = null
    }
}
