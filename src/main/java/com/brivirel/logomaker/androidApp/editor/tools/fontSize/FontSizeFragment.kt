/*
 * Edits text size through a slider and a typed field, both driven by the view model's range state.
 * A drag or an applied entry resizes every TextLayer the parent fragment's LayerRequester
 * provides, at the canvas scale. When a drag ends or an entry is applied, a posted task reads each
 * layer's transform and pixel text size and dispatches them to the view model. While the field has
 * focus, it keeps only text the view model validates.
 */
package com.brivirel.logomaker.androidApp.editor.tools.fontSize

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentFontSizeBinding
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.RangeViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextLetterSpacingViewModel
import com.google.android.material.slider.Slider
import io.github.aakira.napier.Napier
import kotlin.math.round
import org.koin.androidx.viewmodel.ext.android.viewModel

class FontSizeFragment : Fragment(LayoutRes.i) {

  private val viewModel: TextLetterSpacingViewModel by viewModel()
  /**
   * Set from the parent fragment in onAttach and cleared in onDetach. While it is null, layer
   * resizing and dispatching do nothing.
   */
  private var listener: LayerRequester? = null

  private val binding: FragmentFontSizeBinding by viewBinding(FragmentFontSizeBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.setupFocusListeners()
    binding.setupSlider()
    observeState()
  }

  private fun FragmentFontSizeBinding.setupFocusListeners() {
    textInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
      onFocusChanged(view, hasFocus)
    }
    textInput.setOnEditorActionListener { v, actionId, event ->
      onEditorAction(v, actionId, event)
    }
  }

  private fun onFocusChanged(view: View, hasFocus: Boolean) {
    if (view is EditText) {
      // The filter exists only while the field has focus, so setText calls made while it is
      // unfocused are not checked by isValidInput.
      val filters = if (hasFocus) {
        arrayOf<InputFilter>(ValidatingInputFilter(fetchViewModel()::isValidInput))
      } else {
        emptyArray<InputFilter>()
      }
      view.filters = filters
    } else {
      Napier.e("Trying to set InputFilter to no EditTextView")
    }
  }

  private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      applyTypedFontSize()
      binding.textInput.clearFocus()
    }

    // Returning false leaves the TextView's own handling of the action in place.
    return false
  }

  private fun applyTypedFontSize() {
    val newFontSize = binding.textInput.text.toString()
    // On a null result the typed text stays in the field, and no layer or view model update
    // happens.
    val pxFontSizeHeight = fetchViewModel().applyInput(newFontSize)
    if (pxFontSizeHeight != null) {
      // The field is rewritten with the accepted Float in its toString form, so a result of 12
      // shows as 12.0.
      binding.textInput.setText(pxFontSizeHeight.toString())
      applyFontSize(pxFontSizeHeight)
      scheduleDispatch()
    }
  }

  private fun applyFontSize(pxFontSizeHeight: Float) {
    // Layers receive the value times the canvas scale. For example, 40 at scale 0.5 sets a scaled
    // size of 20.
    val scaledFontSize = pxFontSizeHeight * fetchViewModel().getCanvasScale()
    Napier.d("applyNewFontSize pxFontSizeHeight $pxFontSizeHeight scaledFontSize $scaledFontSize")
    listener?.requestLayers { view ->
      if (view is TextLayer) {
        view.setScaledTextSize(scaledFontSize)
      }
    }
  }

  private fun FragmentFontSizeBinding.setupSlider() {
    textSizeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
      override fun onStartTrackingTouch(slider: Slider) {}
      override fun onStopTrackingTouch(slider: Slider) {
        onSliderTouchStop()
      }
    })
    textSizeSlider.addOnChangeListener { slider, value, fromUser -> onSliderChanged(slider, value, fromUser) }
  }

  private fun onSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
    // Values set in code by updateSliderRange arrive with fromUser false, so state updates do not
    // feed back into the layers.
    if (fromUser) {
      applyFontSize(value)
      updateTextView(value)
    }
  }

  private fun onSliderTouchStop() {
    scheduleDispatch()
  }

  // Posted so the layers have been redrawn before their state is read
  private fun scheduleDispatch() {
    // Handler() uses the Looper of the calling thread, here the main thread running these UI
    // callbacks.
    Handler().post { dispatchDrawnTransform() }
  }

  private fun dispatchDrawnTransform() {
    listener?.requestLayers { view ->
      if (view is TextLayer) {
        val transform = view.transform
        val fontSize = view.getTextSizePx()
        // Pairs the layer's transform with its current pixel text size. Each TextLayer is
        // dispatched separately.
        val transformation = transform to fontSize
        Napier.d("dispatchDrawnTransformAndFontSize $transformation")
        fetchViewModel().dispatchValue(transformation)
      }
    }
  }

  private fun fetchViewModel(): TextLetterSpacingViewModel = viewModel

  private fun observeState() {
    fetchViewModel().state.observe(viewLifecycleOwner) { state ->
      onRangeStateChanged(state)
    }
  }

  private fun onRangeStateChanged(state: RangeViewModel.State) {
    val value = state.currentValue
    Napier.d("state $state")
    val minValue: Float = state.minValue
    val maxValue: Float = state.maxValue
    // When min is not below max, the whole container is hidden and the slider is left untouched,
    // so it never receives an empty or inverted range.
    if (minValue < maxValue) {
      updateSliderRange(binding.textSizeSlider, minValue, maxValue, value)
      updateTextView(value)
      binding.container.isVisible = true
    } else {
      binding.container.isVisible = false
    }
  }

  private fun updateSliderRange(slider: Slider, minValue: Float, maxValue: Float, value: Float) {
    // Each bound is assigned only when it changes. The value is set after both bounds, so it is
    // checked against the new range.
    if (slider.valueFrom != minValue) {
      slider.valueFrom = minValue
    }
    if (slider.valueTo != maxValue) {
      slider.valueTo = maxValue
    }
    slider.value = value
  }

  @SuppressLint("SetTextI18n")
  private fun updateTextView(newFontSize: Float) {
    Napier.d("updateTextView $newFontSize")
    // For example, 12.345 gives round(123.45) = 123, then 12.3.
    val roundedValue = roundToTenth(newFontSize)
    binding.textInput.setText(roundedValue.toString())
  }

  private fun roundToTenth(value: Float): Float {
    return round(value * 10) / 10
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws if there is no parent fragment or the parent does not implement LayerRequester, so
    // this fragment must be hosted as a child of one.
    listener = requireParentFragment() as LayerRequester
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }
}
