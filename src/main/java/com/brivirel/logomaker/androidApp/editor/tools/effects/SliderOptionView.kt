/*
 * Wraps a Material Slider and its title and value label, configured from XML attributes for title,
 * range and label format. User drags update the label and call userValueChangedListener, and
 * releasing the slider calls stopTouchListener with the final value. setValueAndLabel moves the
 * slider from code and updates the label itself, because the change listener ignores changes not
 * made by the user. On each layout change, the slider's bounds are registered as a system gesture
 * exclusion area.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.brivirel.logomaker.androidApp.editor.EditorStyleable
import com.brivirel.logomaker.androidApp.editor.databinding.EditorSliderBinding
import com.google.android.material.slider.Slider
import kotlin.math.round

class SliderOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):
    FrameLayout(context, attrs, defStyleAttr) {

    var userValueChangedListener: ((Float) -> Unit)? = null
    var stopTouchListener: ((Float) -> Unit)? = null

    private val binding: EditorSliderBinding =
        EditorSliderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Picked by ordinal from XML in init; Decimal is used unless the attribute says otherwise.
     */
    private var valueFormat = ValueFormat.Decimal
    private val tmpRect = Rect()
    /**
     * Wraps the one Rect, so updating tmpRect in the layout listener changes the registered list
     * without allocating a new one.
     */
    private val exclusionRects = listOf(tmpRect)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            EditorStyleable.SliderOptionView,
            0,
            0
        ).apply {
            try {
                binding.valueText.text = getString(EditorStyleable.SliderOptionView_title)
                binding.slider.valueFrom = getFloat(EditorStyleable.SliderOptionView_valueFrom, 0f)
                binding.slider.valueTo = getFloat(EditorStyleable.SliderOptionView_valueTo, 100f)
                // The attribute must be 0 (Decimal) or 1 (Percent); any other value makes the
                // array index throw.
                val valueFormatOrdinal = getInt(EditorStyleable.SliderOptionView_valueFormat, 0)
                this@SliderOptionView.valueFormat = ValueFormat.values()[valueFormatOrdinal]
            } finally {
                // Recycled in finally so the TypedArray is released even if a lookup throws.
                this.recycle()
            }
        }

        setupSlider()
    }

    private fun setupSlider() {
        with(binding.slider) {
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    //do nothing if touch starts
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    stopTouchListener?.invoke(slider.value)
                }
            })

            // Only user changes go on, so setValueAndLabel does not echo back to
            // userValueChangedListener.
            addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    updateValueLabel(value)
                    userValueChangedListener?.invoke(value)
                }
            }

            addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                tmpRect.set(left, top, right, bottom)
                ViewCompat.setSystemGestureExclusionRects(view, exclusionRects)
            }
        }
    }

    fun updateValueLabel(value: Float) {
        val labelText = valueFormat.transformation(
            binding.slider.valueFrom,
            binding.slider.valueTo,
            value
        )

        binding.labelText.text = labelText
    }

    fun setValueAndLabel(value: Float) {
        binding.slider.value = value
        updateValueLabel(value)
    }

    /**
     * Only the upper bound changes; Percent labels computed afterwards divide by the new span.
     */
    fun setMaxValue(value: Float) {
        binding.slider.valueTo = value
    }

    /**
     * Decimal rounds to one place: 3.14 becomes round(31.4) / 10 = 3.1. Percent divides the value
     * by the span and truncates: with range 0..30, a value of 10 gives 33%.
     */
    private enum class ValueFormat(val transformation: (from: Float, to: Float, value: Float) -> String) {
        Decimal(
            { _, _, value ->
                (round(value * 10) / 10).toString()
            }
        ),
        Percent(
            { from, to, value ->
                "${(value / (to - from) * 100).toInt()}%"
            }
        );
    }
}
