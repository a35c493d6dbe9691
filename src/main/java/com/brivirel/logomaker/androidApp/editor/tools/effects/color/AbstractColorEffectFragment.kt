/*
 * Shows a custom-colour picker made of a palette view and a hue slider, with a swatch and hex
 * label for the chosen colour. Colour comes in from the view model's state, which seeds the
 * palette and slider only while the palette has no colour drawable yet. Changes the user makes on
 * the palette or the slider all go through innerColorUpdate, which stores currentColor, redraws
 * the swatch and calls onCustomColorSelected. The parent fragment must implement both
 * ColorEffectListener and LayerRequester. Both references are dropped in onDestroyView, after the
 * last colour is handed to the view model.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.color

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.doOnApplyWindowInsetsForMargins
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentCustomColorBinding
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.tools.RoundedColorDrawable
import com.brivirel.logomaker.androidApp.editor.tools.customColor.ColorHsvUtils
import com.brivirel.logomaker.androidApp.editor.tools.ColorMapper
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import io.github.aakira.napier.Napier
import org.koin.core.component.KoinComponent

abstract class AbstractColorEffectFragment : Fragment(R.layout.fragment_custom_color), KoinComponent {

    private val binding by viewBinding(FragmentCustomColorBinding::bind)

    private var parentColorHost: ColorEffectListener? = null
    var toolListener: LayerRequester? = null
        private set
    /**
     * Last colour shown, set either by a state update or by a user pick; hueToColor and
     * onDestroyView read it, so one of those must have run first.
     */
    private lateinit var currentColor: Color
    private var cornerRadius: Float = 0f

    abstract val viewModel: ColorEffectViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cornerRadius = context.resources.getDimension(R.dimen.stroke_radius)
        // requireParentFragment throws if this fragment is not nested, and the two casts throw
        // ClassCastException if the parent lacks either interface.
        val fragment = requireParentFragment()
        parentColorHost = fragment as ColorEffectListener
        toolListener = fragment as LayerRequester
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHueSliderMargins()
        setupInnerColorListener()
        setupHueSliderListener()
        setupResetButton()
        observeState()
    }

    abstract fun onCustomColorSelected(color: Color)

    /**
     * Keeps the saturation and value of currentColor and swaps in only the hue. For example, hue
     * 120 on a colour at saturation 0.5 and value 0.8 gives the green at that same saturation and
     * value.
     */
    private fun hueToColor(hue: Float): Int {
        val hsv = ColorHsvUtils.toHsv(currentColor.toArgb())
        return ColorHsvUtils.fromHsv(hue, hsv[1], hsv[2])
    }

    // Keeps the hue slider above the bottom system inset
    private fun setupHueSliderMargins() {
        // If gap_24 resolves to 24 px, extra is 48 px, so the bottom margin becomes the initial
        // margin plus the gesture inset, minus 48.
        val baseInset = resources.getDimensionPixelOffset(R.dimen.gap_24)
        val extra = baseInset * 2
        binding.hueSlider.doOnApplyWindowInsetsForMargins { params, insets, initialMargins ->
            params.bottomMargin = initialMargins.bottom + insets.mandatorySystemGestureInsets.bottom - extra
        }
    }

    private fun setupHueSliderListener() {
        binding.hueSlider.addOnChangeListener { _, value, fromUser ->
            onHueSliderChange(value, fromUser)
        }
    }

    private fun onHueSliderChange(
        value: Float,
        fromUser: Boolean
    ) {
        // setValue in onEffectStateChanged also fires this listener, so the fromUser check stops
        // the state's own colour from being sent back as a new pick.
        if (fromUser) {
            innerColorUpdate(hueToColor(value))
            // Keeps the palette on the slider's hue, so later palette picks start from that hue.
            binding.paletteView.setHueAndRefresh(value)
        }
    }

    private fun setupInnerColorListener() {
        // Palette picks take the same path as slider moves.
        binding.paletteView.onColorChangedListener = ::innerColorUpdate
    }

    /**
     * Converts the ARGB int to a domain Color, makes it current, updates the swatch and label, and
     * then notifies the subclass.
     */
    private fun innerColorUpdate(filledArgb: Int) {
        val color = ColorMapper.toColor(filledArgb)
        currentColor = color
        showColor(filledArgb, color.hex)
        onCustomColorSelected(color)
        Napier.d("innerColorUpdate $color")
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) {
            onEffectStateChanged(it)
        }
    }

    private fun onEffectStateChanged(model: ColorEffectState?) {
        model?.run {
            currentColor = color
            val effectColor = color
            val filledColor = effectColor.toArgb()
            showColor(filledColor, effectColor.hex)
            // Seeds the palette and slider only once, while the palette still has no colour
            // drawable, so later state updates do not reset where the user has moved them.
            if (!binding.paletteView.hasColorDrawable()) {
                binding.paletteView.setColor(filledColor)
                val hsv = ColorHsvUtils.toHsv(filledColor)
                // Index 0 of the HSV array is the hue, which puts the slider in line with the
                // seeded colour.
                binding.hueSlider.setValue(hsv[0])
            }
        }
    }

    private fun setupResetButton() {
        binding.icon.setOnClickListener {
            onResetClick(it)
        }
    }

    private fun onResetClick(view: View) {
        // Hands the click to the parent and leaves currentColor as it is.
        parentColorHost?.onColorApplied()
    }

    private fun showColor(color: Int, label: String) {
        binding.shadeView.background = RoundedColorDrawable(
            color,
            cornerRadius
        )
        binding.label.text = label
    }

    override fun onDestroyView() {
        // Pushes the last shown colour before the parent references are cleared. Kotlin throws if
        // the lateinit currentColor was never assigned.
        viewModel.applyColor(currentColor)
        parentColorHost = null
        toolListener = null
        super.onDestroyView()
    }
}
