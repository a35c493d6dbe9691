/*
 * Lets the user build a custom color with a hue slider and a palette view, shown inside a parent
 * fragment that must implement CustomColorListener. Continuous changes go to the listener as a
 * ShapeColor that keeps the base color and carries the new override. A finished gesture writes the
 * override to the shared ColorsViewModel. The view model state feeds back into the preview and hex
 * text, and it sets up the palette and slider only once. When the view is destroyed, any override
 * is applied as "Custom".
 */
package com.brivirel.logomaker.androidApp.editor.tools.customColor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.doOnApplyWindowInsetsForMargins
import com.brivirel.logomaker.androidApp.editor.EditorDimens
import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentCustomColorBinding
import com.brivirel.logomaker.androidApp.editor.tools.ColorMapper
import com.brivirel.logomaker.androidApp.editor.tools.RoundedColorDrawable
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.presentation.editor.viewModels.ColorsViewModel
import com.google.android.material.slider.Slider
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent

/**
 * Fragment for creating a custom color from user input
 *
 * - Invokes [CustomColorListener.onCustomColorSelected] on inner color update
 * - Invokes [CustomColorListener.onCustomColorCancel] when close button was clicked
 */
class CustomColorFragment : Fragment(EditorLayouts.fragmentCustomColor), KoinComponent {

  /**
   * Set in onAttach and cleared in onDestroyView, so callbacks after the view is gone are dropped.
   */
  private var listener: CustomColorListener? = null

  private var cornerRadius: Float = 0f

  /**
   * Lazy, so it is resolved from the parent fragment only after the fragment is attached.
   */
  private val viewModel: ColorsViewModel by lazy {
    requireParentFragment().getViewModel()
  }
  private val binding by viewBinding(FragmentCustomColorBinding::bind)

  /**
   * A placeholder until the first state arrives. hueToColor reads its color to keep saturation and
   * value.
   */
  private var shapeColor: ShapeColor = ShapeColor(Color(0), null)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    cornerRadius = context.resources.getDimension(EditorDimens.colorCornerRadius)
    // Throws ClassCastException if the parent does not implement CustomColorListener.
    listener = requireParentFragment() as CustomColorListener
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupHueSlider()
    setupPalette()
    setupSliderListeners()

    binding.closeButton.setOnClickListener {
      listener?.onCustomColorCancel()
    }

    observeState()
  }

  /**
   * Keeps saturation and value from the current state color and replaces only the hue with the
   * slider value.
   */
  private fun hueToColor(value: Float): Int {
    val initialHSV = ColorHsvUtils.toHsv(shapeColor.color.toArgb())
    val newHSV = ColorHsvUtils.fromHsv(value, initialHSV[1], initialHSV[2])

    return newHSV
  }


  // setup
  private fun setupHueSlider() {
    // Doubled, so the slider's own padding is subtracted from the gesture inset added below.
    val horizontalPadding = resources.getDimensionPixelOffset(EditorDimens.hueSliderHorizontalPadding) * 2

    binding.hueSlider.doOnApplyWindowInsetsForMargins { params, insets, initialMargins ->
      val bottom = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures()).bottom

      // For example, a 10px initial margin, a 48px gesture inset and 16px of doubled padding give
      // 42px.
      params.bottomMargin = initialMargins.bottom + bottom - horizontalPadding
    }
  }

  private fun setupPalette() {
    binding.paletteView.apply {
      // Fires during the drag and updates only the preview and listener. The view model is written
      // only when the drag stops.
      onColorChangedListener = {
        innerColorUpdate(it)
      }
      onColorStopChangeListener = {
        fakeColorPickerOverride(it)
      }
    }
  }

  private fun setupSliderListeners() {
    binding.hueSlider.apply {
      // The fromUser check ignores the value set in observeState, so restoring the hue does not
      // send a color back out.
      addOnChangeListener { _, value, fromUser ->
        if (fromUser) {
          val color = hueToColor(value)

          innerColorUpdate(color)

          // Keeps the palette on the same hue as the slider.
          binding.paletteView.setHueAndRefresh(value)
        }
      }

      addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {
          // Tracking touch started
        }

        override fun onStopTrackingTouch(slider: Slider) {
          val color = hueToColor(slider.getValue())
          fakeColorPickerOverride(color)
        }

      })
    }
  }

  private fun observeState() {
    viewModel.state.observe(viewLifecycleOwner) { colorsState ->
      colorsState?.let {
        shapeColor = it.selectedColor
        val color = it.selectedColor.color
        val pColorInt = color.toArgb()

        applyColor(pColorInt, color.hex)

        // Runs only until the palette has a drawable, so later state updates do not reset the
        // palette or slider.
        if (!binding.paletteView.hasColorDrawable()) {
          binding.paletteView.setColor(pColorInt)

          // Index 0 of the HSV array is the hue.
          binding.hueSlider.value = ColorHsvUtils.toHsv(pColorInt)[0]
        }
      }
    }
  }

  override fun onDestroyView() {
    // Commits any pending override to the view model before the view is torn down.
    shapeColor.overriddenColor?.let {
      viewModel.applyColor(it, "Custom")
    }

    listener = null

    super.onDestroyView()
  }

  // color
  private fun innerColorUpdate(@ColorInt colorInt: Int) {
    val color = ColorMapper.toColor(colorInt)
    applyColor(colorInt, color.hex)

    ShapeColor(shapeColor.baseColor, color).let { newColor ->
      listener?.onCustomColorSelected(newColor)

      Napier.d("innerColorUpdate $newColor")
    }
  }

  /**
   * Writes the color to the view model. The resulting state is then picked up by observeState.
   */
  private fun fakeColorPickerOverride(@ColorInt overrideColorInt: Int) {
    val color = Color(overrideColorInt)

    viewModel.overrideSelectedColor(color)

    Napier.d("fakeColorPickerOverride $color")
  }

  /**
   * Called both for local drag updates and for state changes, so the preview and hex text always
   * show the latest color.
   */
  private fun applyColor(@ColorInt colorInt: Int, hex: String) {
    binding.colorPreview.background = RoundedColorDrawable(colorInt, cornerRadius)
    binding.hexText.text = hex
  }
}
