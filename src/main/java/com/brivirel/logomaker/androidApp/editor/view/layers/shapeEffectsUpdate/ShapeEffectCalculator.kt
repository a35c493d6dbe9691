/*
 * Turns a change from one LayerEffect to another into SVG render updates: a CSS stroke rule with
 * an enlarged viewBox, and a ShapeShadow with DrawPadding. computeChanges builds the stroke part
 * and the shadow part independently. Each part is null when its kind of effect is not involved in
 * the change, so the caller leaves that setting alone. When an effect was removed, the part is a
 * clearing value instead: blank CSS with the original viewBox, or a null shadow with zero padding.
 * The document viewBox is fixed at construction and is the base for stroke bounds.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers.shapeEffectsUpdate

import android.graphics.RectF
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import com.caverock.androidsvg.DrawPadding
import com.caverock.androidsvg.ShapeShadow
import kotlin.math.abs
import kotlin.math.max

class ShapeEffectCalculator(
    private val documentViewBox: RectF,
) {

    fun computeChanges(
        oldEffect: LayerEffect,
        newEffect: LayerEffect,
        width: Double,
        height: Double,
    ): ShapeEffectChanges {
        val strokeChanges = buildStrokeChanges(oldEffect, newEffect)
        val shadowChanges = buildShadowChanges(oldEffect, newEffect, width, height)
        return ShapeEffectChanges(strokeChanges, shadowChanges)
    }

    private fun buildStrokeChanges(
        oldEffect: LayerEffect,
        newEffect: LayerEffect,
    ): Pair<String, RectF>? {
        // Any Stroke counts here, dashed or not.
        val dashedStrokeInvolved = oldEffect is LayerEffect.Stroke || newEffect is LayerEffect.Stroke
        val changed = oldEffect != newEffect

        // Null when neither side is a Stroke, or when the two effects are equal.
        if (!dashedStrokeInvolved || !changed) return null

        val effect = newEffect as? LayerEffect.Stroke
        // Switching away from a stroke, or a stroke size of 0, gives blank CSS and the original
        // viewBox, which clears the previous stroke.
        return if (effect != null && effect.size > 0) {
            val halfSize = effect.size / 2
            val extra = 2 * halfSize
            // The viewBox grows by half the stroke width on each side. For example, a 0,0,100,100
            // viewBox with size 10 becomes -5,-5,105,105.
            val left = documentViewBox.left - halfSize
            val top = documentViewBox.top - halfSize
            val right = documentViewBox.width() + extra + left
            val bottom = documentViewBox.height() + extra + top

            // The universal selector applies the stroke to every SVG element.
            val css = """
                   * {
                      stroke: ${effect.color.hex};
                      stroke-opacity: ${effect.opacity};
                      stroke-width: ${effect.size};
                      stroke-dasharray: ${effect.dash},${effect.gap};
                      stroke-linecap: round;
                      stroke-dashoffset: ${effect.offset};
                   }
                """.trimIndent()
            css to RectF(left, top, right, bottom)
        } else {
            "" to RectF(
                documentViewBox.left,
                documentViewBox.top,
                documentViewBox.right,
                documentViewBox.bottom,
            )
        }
    }

    private fun buildShadowChanges(
        oldEffect: LayerEffect,
        newEffect: LayerEffect,
        width: Double,
        height: Double,
    ): Pair<ShapeShadow?, DrawPadding>? {
        val shadowInvolved = oldEffect.hasShadowOrStroke() || newEffect.hasShadowOrStroke()
        // Equality is not checked here, so an unchanged shadow or glow is still recomputed and
        // reapplied.
        if (!shadowInvolved) return null

        val xOffset: Float
        val yOffset: Float
        val radius: Float
        val opacity: Float
        val color: Color

        // Shadow and Glow supply the same fields. Any other new effect means the shadow was
        // removed, so a null shadow with zero padding is returned to clear it.
        when (newEffect) {
            is LayerEffect.Shadow -> {
                xOffset = newEffect.xOffset
                yOffset = newEffect.yOffset
                radius = newEffect.radius
                opacity = newEffect.opacity
                color = newEffect.color
            }

            is LayerEffect.Glow -> {
                xOffset = newEffect.xOffset
                yOffset = newEffect.yOffset
                radius = newEffect.radius
                opacity = newEffect.opacity
                color = newEffect.color
            }

            else -> return null to DrawPadding(0, 0)
        }

        return buildShadowEffect(
            width = width,
            height = height,
            xOffset = xOffset,
            yOffset = yOffset,
            radius = radius,
            opacity = opacity,
            color = color,
        )
    }

    private fun buildShadowEffect(
        width: Double,
        height: Double,
        xOffset: Float,
        yOffset: Float,
        radius: Float,
        opacity: Float,
        color: Color,
    ): Pair<ShapeShadow, DrawPadding> {
        // Zero or negative radii become the smallest positive float, so ShapeShadow always
        // receives a positive blur.
        val blurRadius = radius.coerceAtLeast(Float.MIN_VALUE)
        val maxSize = max(width, height)
        // Padding scales with the larger side. For example, width 200, height 100, radius 10,
        // xOffset 5 and yOffset -4 give base 20, left/right 30 plus 60 = 90, and top/bottom 28
        // plus 60 = 88.
        val basePadding = abs(blurRadius) * maxSize / BASE_BLUR_DIVISOR
        val paddingLeftRight = basePadding + abs(xOffset) * maxSize / BASE_OFFSET_DIVISOR
        val paddingTopBottom = basePadding + abs(yOffset) * maxSize / BASE_OFFSET_DIVISOR +
            PADDING_TOP_BOTTOM_EXTRA

        val shadowEffect = ShapeShadow(
            blurRadius,
            xOffset,
            yOffset,
            color.toArgb(opacity.toInt()),
        )
        // Both padding values are truncated toward zero when converted to Int.
        val drawPadding = DrawPadding(
            (paddingLeftRight + PADDING_LEFT_RIGHT_EXTRA).toInt(),
            paddingTopBottom.toInt(),
        )
        return shadowEffect to drawPadding
    }

    private fun LayerEffect?.hasShadowOrStroke(): Boolean = this is LayerEffect.Shadow || this is LayerEffect.Glow

    private companion object {
        private const val BASE_BLUR_DIVISOR = 100.0
        private const val BASE_OFFSET_DIVISOR = 100.0
        private const val PADDING_LEFT_RIGHT_EXTRA = 60.0
        private const val PADDING_TOP_BOTTOM_EXTRA = 60.0
    }
}
