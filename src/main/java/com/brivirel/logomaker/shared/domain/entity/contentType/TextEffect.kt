/*
 * Closed set of text effects: a fieldless NoEffect or one of four data classes. Data-class
 * equality counts dbId, so effects with equal settings but different dbId compare unequal.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.shared.domain.entity.Color

sealed class TextEffect {
    object NoEffect : TextEffect()

    data class Glow(
        val dbId: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Color
    ) : TextEffect()

    /**
     * Outline and Stroke hold the same width and color fields, so only the type separates them.
     */
    data class Outline(
        val dbId: Long,
        val width: Float,
        val color: Color
    ) : TextEffect()

    data class Shadow(
        val dbId: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Color
    ) : TextEffect()

    data class Stroke(
        val dbId: Long,
        val width: Float,
        val color: Color
    ) : TextEffect()
}
