/*
 * Extends the Material slider with a gradient track drawn behind the standard slider. The
 * gradient's seven stops start and end on the same color, so it wraps around the hue circle. It is
 * resized in onSizeChanged to a band of fixed height centered vertically, inset by haloRadius on
 * both sides.
 */
package com.brivirel.logomaker.androidApp.editor.tools.customColor

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.brivirel.logomaker.androidApp.editor.EditorDimens
import com.google.android.material.slider.Slider

/**
 * Slider with gradient background drawable
 */
class HueSlider @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : Slider(context, attrs, defStyleAttr) {

  companion object {
    private val hueColors = intArrayOf(
      0xFFFF0000.toInt(),
      0xFFFFFF00.toInt(),
      0xFF00FF00.toInt(),
      0xFF00FFFF.toInt(),
      0xFF0000FF.toInt(),
      0xFFFF00FF.toInt(),
      0xFFFF0000.toInt()
    )
  }

  private val verticalInset: Float = resources.getDimension(EditorDimens.hueSliderTrackHeight)
  private val trackDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hueColors)
    .apply {
      cornerRadius = resources.getDimension(EditorDimens.colorCornerRadius)
    }

  override fun onDraw(canvas: Canvas) {
    // Drawn before super, so the slider's own track and thumb are painted on top.
    trackDrawable.draw(canvas)

    super.onDraw(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Centers a band verticalInset tall; for example, h=48 and a band of 8 give an inset of 20, so
    // the band spans from 20 to 28.
    val inset = ((h - verticalInset) / 2).toInt()

    // Horizontal bounds are inset by haloRadius at both ends.
    trackDrawable.setBounds(
      0 + haloRadius,
      inset,
      w - haloRadius,
      h - inset
    )
  }

}
