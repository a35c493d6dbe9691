/*
 * Shows a slider and a length-limited text field for one numeric layer value, with the
 * RangeViewModel and callbacks supplied by subclasses. Once the view exists, the field gets its
 * filter, the slider listeners are attached and the view model's state is observed. State pushes
 * the min, max and current value into the slider, while user drags go out through onRangeChanged
 * and, on release, through onValueChangeFinished. The parent fragment must be a LayerRequester,
 * which subclasses reach as toolsHost.
 */
package com.brivirel.logomaker.androidApp.editor.tools.range

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentSliderRangeBinding
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.RangeViewModel
import com.google.android.material.slider.Slider
import io.github.aakira.napier.Napier

abstract class BaseRangeFragment :
    Fragment(LayoutRes.fragment_slider_range) {

    private val binding by viewBinding(ViewBindingFactory())

    /**
     * Set only in onAttach and cleared in onDetach, so it is null outside that window.
     */
    var toolsHost: LayerRequester? = null
        private set

    abstract val viewModel: RangeViewModel<out CanvasAction, out Any>

    abstract fun getMaxLength(): Int

    abstract fun onRangeChanged(value: Float)
    abstract fun onValueChangeFinished(value: Float)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLengthFilter()
        bindSliderListeners()
        observeState()
    }

    private fun applyLengthFilter() {
        // TextView applies its filters to setText as well, so a longer formatted value is cut:
        // with a limit of 3, "12.5" shows as "12.".
        binding.valueText.filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
    }

    private fun bindSliderListeners() {
        binding.valueSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            override fun onStopTrackingTouch(slider: Slider) {
                onValueChangeFinished(slider.value)
            }
        })
        // Values set from state arrive with fromUser false, so they are not echoed back through
        // onRangeChanged.
        binding.valueSlider.addOnChangeListener { slider, value, fromUser ->
            if (fromUser) {
                onRangeChanged(value)
                showValue(value)
            }
        }
    }

    /**
     * The default text is the raw Float, e.g. 0.5f shows as "0.5".
     */
    protected open fun formatValue(value: Float): String {
        return value.toString()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) {
            val value = it.currentValue
            Napier.d("state $it")
            var visibility = View.GONE
            it.minValue.let { min ->
                it.maxValue.let { max ->

                    // The slider is shown only for a non-empty range
                    if (min < max) {
                        binding.valueSlider.updateRange(min, max, value)
                        showValue(value)
                        visibility = View.VISIBLE
                    }

                }
            }

            // A state with min >= max, e.g. 0 and 0, leaves the slider untouched and hides the
            // whole layout.
            binding.rootLayout.visibility = visibility
        }
    }

    /**
     * Bounds are written only when they change, and the value is set after both so that it is
     * placed within the new range.
     */
    private fun Slider.updateRange(from: Float, to: Float, current: Float) {
        if (valueFrom != from) {
            valueFrom = from
        }

        if (valueTo != to) {
            valueTo = to
        }

        value = current
    }

    @SuppressLint("SetTextI18n")
    private fun showValue(value: Float) {
        val labelText = formatValue(value)
        binding.valueText.setText(labelText)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the parent fragment does not implement LayerRequester.
        toolsHost = requireParentFragment() as LayerRequester
    }

    override fun onDetach() {
        super.onDetach()
        toolsHost = null
    }
}

/**
 * Binds through requireView, so it works only while the fragment has a view.
 */
private class ViewBindingFactory : (Fragment) -> FragmentSliderRangeBinding {
    override fun invoke(fragment: Fragment): FragmentSliderRangeBinding {
        return FragmentSliderRangeBinding.bind(fragment.requireView())
    }
}
