/*
 * A picker for saturation and brightness within one hue. It draws a rounded fill of the pure hue,
 * lays a white fade from left to right and a black fade from top to bottom over it, and draws a
 * square selector at the picked point. onSizeChanged sets rangeX and rangeY, inset by half the
 * selector size. Touches are clamped to those ranges and mapped to saturation (x) and to inverted
 * brightness (y); hue comes only from setColor, setHue or setHueAndRefresh. Each touch reports
 * through onColorChangedListener, and lifting the finger reports through
 * onColorStopChangeListener. If setColor runs before layout, it only stores the values, and
 * onSizeChanged later sets bounds and places the selector from them.
 */
package com.brivirel.logomaker.androidApp.editor.tools.customColor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.DrawableRes
import com.brivirel.logomaker.androidApp.editor.tools.RoundedColorDrawable
import io.github.aakira.napier.Napier

class PaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStaleStyle: Int = 0
) : View(context, attrs, defStaleStyle) {
    /**
     * Centre of the selector in view pixels, kept inside rangeX and rangeY.
     */
    private var selectorPosition: PointF = PointF(0f, 0f)

    private val cornerRadius: Float = context.resources.getDimension(DimenRes.paletteCornerRadius)
    private val selectorDrawable: Drawable =
        requireNotNull(
            ResourcesCompat.getDrawable(
                resources,
                DrawableRes.paletteSelector,
                context.theme
            )
        )
    /**
     * Width alone gives the size because init requires the selector to be square.
     */
    private val selectorSize = selectorDrawable.intrinsicWidth
    private val selectorHalfSize = selectorSize / 2

    /**
     * Must stay declared after cornerRadius, because createBackground reads cornerRadius during
     * property initialisation and would otherwise get 0f.
     */
    private val backgroundDrawable: Drawable = createBackground()

    /**
     * Pixel intervals the selector centre may occupy; they stay 0..0 until onSizeChanged runs.
     */
    private var rangeX = 0..0
    private var rangeY = 0..0

    private var hue: Float = 0f
    private var saturation: Float = 0f
    private var brightness: Float = 0f

    /**
     * Stays null until setColor or setHue first runs; until then onDraw draws only the gradients
     * and the selector.
     */
    private var colorDrawable: Drawable? = null

    init {
        // Throws IllegalArgumentException for a non-square selector drawable.
        require(selectorDrawable.intrinsicWidth == selectorDrawable.intrinsicHeight)
    }

    /**
     * Insets by half the selector so a selector centred on a range edge still fits inside the
     * view; these bounds match rangeX and rangeY.
     */
    private fun setBoundsRespectSelectorPadding(drawable: Drawable) {
        drawable.setBounds(
            selectorHalfSize,
            selectorHalfSize,
            width - selectorHalfSize,
            height - selectorHalfSize
        )
    }


    fun setColor(color: Int) {
        val hsv = ColorHsvUtils.toHsv(color)
        saturation = hsv[1]
        brightness = hsv[2]

        // setHue replaces colorDrawable with a new drawable that has no bounds, so the bounds are
        // set again below.
        setHue(hsv[0])

        // Before the first layout nothing is bounded here; onSizeChanged does it and positions the
        // selector from the stored saturation and brightness.
        if (width > 0 || height > 0) {
            colorDrawable?.let { setBoundsRespectSelectorPadding(it) }
            updateSelectorPosition()
            invalidate()
        }
    }

    /**
     * Builds a new drawable at full saturation and brightness, but neither bounds it nor
     * invalidates; setHueAndRefresh does both. The selector does not move, since its position
     * depends only on saturation and brightness.
     */
    fun setHue(newHue: Float) {
        hue = newHue
        val currentColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        colorDrawable = RoundedColorDrawable(currentColor, cornerRadius)
    }

    fun setHueAndRefresh(newHue: Float) {
        setHue(newHue)
        if (width > 0 || height > 0) {
            colorDrawable?.let { setBoundsRespectSelectorPadding(it) }
            invalidate()
        }
    }

    /**
     * Example: width 200 with selectorHalfSize 10 gives rangeX 10..190, length 180; x 100 gives
     * (100 - 10) / 180 = 0.5.
     */
    fun setSaturation(currentX: Float) {
        saturation = (currentX - rangeX.first) / getRangeLength(rangeX)
    }

    fun setBrightness(currentY: Float) {
        // Inverted so the top is bright: with rangeY 10..190, y 10 gives 1 and y 190 gives 0.
        brightness = 1 - (currentY - rangeY.first) / getRangeLength(rangeY)
    }

    /**
     * Clamping first keeps saturation and brightness within 0..1 even when the finger drags
     * outside the view.
     */
    fun onColorTouched(x: Float, y: Float) {
        val currentX = clampToRange(x, rangeX.first, rangeX.last)
        val currentY = clampToRange(y, rangeY.first, rangeY.last)

        setSaturation(currentX)
        setBrightness(currentY)

        setSelectorPosition(currentX, currentY)
        invalidate()

        val color = resultColor
        onColorChangedListener?.invoke(color)
    }

    var onColorChangedListener: ((Int) -> Unit)? = null
    var onColorStopChangeListener: ((Int) -> Unit)? = null

    /**
     * Computed on every read from the current hue, saturation and brightness.
     */
    val resultColor: Int
        get() {
            val color = ColorHsvUtils.fromHsv(hue, saturation, brightness)
            Napier.d("initialHue $hue saturation $saturation brightness $brightness == resultColor $color")
            return color
        }

    fun setSelectorPosition(x: Float, y: Float) {
        selectorPosition = PointF(x, y)
    }

    /**
     * Inverse of setSaturation and setBrightness: with both ranges at 10..190, saturation 0.5 and
     * brightness 0.25 give (100, 145).
     */
    fun updateSelectorPosition() {
        val hueFactor = getRangeLength(rangeX)
        val brightnessFactor = getRangeLength(rangeY)

        selectorPosition = PointF(
            rangeX.first + hueFactor * saturation,
            rangeY.first + brightnessFactor * (1 - brightness), //top/bottom is reversed brightness
        )
    }

    /**
     * Centres the selector on the point, truncating the coordinates to whole pixels.
     */
    fun drawSelector(position: PointF, canvas: Canvas) {
        val x = position.x
        val y = position.y
        selectorDrawable.setBounds(
            x.toInt() - selectorHalfSize,
            y.toInt() - selectorHalfSize,
            x.toInt() + selectorHalfSize,
            y.toInt() + selectorHalfSize
        )
        selectorDrawable.draw(canvas)
    }

    /**
     * The first layer fades white to transparent from left to right, so the left edge is
     * unsaturated; the second fades transparent to black from top to bottom, so the bottom is
     * dark.
     */
    fun createBackground(): Drawable = LayerDrawable(
        arrayOf(
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.WHITE, Color.TRANSPARENT)
            ).apply {
                cornerRadius = this@PaletteView.cornerRadius
            },
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.TRANSPARENT, Color.BLACK)
            ).apply {
                cornerRadius = this@PaletteView.cornerRadius
            }
        )
    )

    fun hasColorDrawable(): Boolean {
        return colorDrawable != null
    }

    fun getRangeLength(range: IntRange): Int = range.last - range.first

    fun clampToRange(value: Float, min: Int, max: Int): Float {
        return when {
            value < min -> min.toFloat()
            value > max -> max.toFloat()
            else -> value
        }
    }

    fun notifyColorStopChanged() {
        onColorStopChangeListener?.invoke(resultColor)
    }

    /**
     * Order matters: hue fill first, then the gradients over it, then the selector on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        colorDrawable?.draw(canvas)
        backgroundDrawable.draw(canvas)

        drawSelector(selectorPosition, canvas)
    }

    /**
     * Ranges, bounds and the selector position are recomputed together, so the selector keeps
     * matching the current saturation and brightness after a resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rangeX = selectorHalfSize..w - selectorHalfSize
        rangeY = selectorHalfSize..h - selectorHalfSize
        setBoundsRespectSelectorPadding(backgroundDrawable)

        colorDrawable?.let { setBoundsRespectSelectorPadding(it) }

        updateSelectorPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // On down, the parent is told not to intercept, so the drag stays with this view; on up,
        // that is released and the final color is reported.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // MotionEvent.ACTION_DOWN means start dragging your finger on the screen
                parent.requestDisallowInterceptTouchEvent(true)
                onColorTouched(x, y)
                true
            }

            MotionEvent.ACTION_UP -> {
                notifyColorStopChanged()
                parent.requestDisallowInterceptTouchEvent(false)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                onColorTouched(x, y)
                true
            }
            else -> super.onTouchEvent(event)
        }
    }
}
