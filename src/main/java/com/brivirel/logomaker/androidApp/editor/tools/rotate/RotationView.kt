/*
 * Draws a rotation dial: 360 short ticks on a circle much larger than the view, so that only its
 * top arc shows, with an indicator drawable centered above them. onSizeChanged derives the radii
 * and center from the view size and dimension resources. setAngleDegrees turns the whole tick ring
 * and redraws it.
 */
package com.brivirel.logomaker.androidApp.editor.tools.rotate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.DrawableRes
import com.brivirel.logomaker.androidApp.editor.EditorColorIds
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

internal class RotationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val margin = resources.getDimensionPixelOffset(DimenRes.rotation_ticks_margin)
    private val strokeWidth = resources.getDimension(DimenRes.rotation_tick_width)
    private val bottomOffset = resources.getDimensionPixelOffset(DimenRes.rotation_bottom_offset)

    private var innerRadius = 0.0
    private var outerRadius = 0.0

    private var centerX = 0.0
    private var centerY = 0.0

    /**
     * requireNotNull throws during construction if the drawable cannot be loaded.
     */
    private val indicator = requireNotNull(
        ResourcesCompat.getDrawable(resources, DrawableRes.rotation_indicator, context.theme)
    )
    private val indicatorHalfWidth = indicator.intrinsicWidth / 2
    private var angle = 0.0

    fun setAngleDegrees(degrees: Float) {
        // Stored as negated radians, e.g. 90 becomes -π/2; because screen y grows downward,
        // positive degrees turn the ring counterclockwise.
        angle = -Math.PI * degrees / 180
        invalidate()
    }

    // Radius of the circle through the ends of a chord with half-length a and arc height b
    private fun computeRadius(a: Double, b: Double): Double {
        return (a.pow(2) + b.pow(2)) / (2 * b)
    }

    private fun drawTicks(canvas: Canvas) {
        // One tick per degree, each running along the radius from outerRadius to innerRadius and
        // shifted by angle.
        for (i in 0..359) {
            val a = toRadians(i) + angle
            canvas.drawLine(
                (centerX + cos(a) * innerRadius).toFloat(),
                (centerY + sin(a) * innerRadius).toFloat(),
                (centerX + cos(a) * outerRadius).toFloat(),
                (centerY + sin(a) * outerRadius).toFloat(),
                tickPaint
            )
        }
    }

    private fun toRadians(degrees: Int) = PI * degrees / 180

    override fun onDraw(canvas: Canvas) {
        drawTicks(canvas)

        // Drawn after the ticks so that it sits on top of them.
        indicator.draw(canvas)

        super.onDraw(canvas)
    }

    /**
     * The qualified access reads the view's strokeWidth field, initialized above, rather than
     * Paint's own strokeWidth.
     */
    private val tickPaint = Paint().apply {
        isAntiAlias = true
        color = resources.getColor(EditorColorIds.rotation_tick, context.theme)
        strokeWidth = this@RotationView.strokeWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // a is the arc height and b is half the width. Example: w 400, h 120, margin 10 and
        // bottomOffset 20 give a 80, b 200, outerRadius 290, innerRadius 300 and center (200,
        // 320). The outer circle meets the side edges at y 110 and peaks at y 30, so the top tick
        // spans y 20 to 30.
        val a = h - margin * 2.0 - bottomOffset
        val b = w / 2.0

        outerRadius = computeRadius(b, a)
        innerRadius = outerRadius + margin

        centerX = b
        centerY = innerRadius + bottomOffset

        // Centers the indicator horizontally along the top edge at its intrinsic size.
        indicator.setBounds(
            (b - indicatorHalfWidth).toInt(),
            0,
            (b + indicatorHalfWidth).toInt(),
            indicator.intrinsicHeight
        )
    }
}
