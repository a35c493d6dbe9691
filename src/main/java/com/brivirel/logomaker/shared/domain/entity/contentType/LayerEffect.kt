/*
 * Closed set of layer effects: a fieldless NoEffect singleton or one of three data classes, so a
 * when over LayerEffect must cover each case.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.shared.domain.entity.Color

sealed class LayerEffect {
    object NoEffect : LayerEffect()

    data class Stroke(
        val dbId: Long,
        val size: Float,
        val dash: Float,
        val gap: Float,
        val offset: Float,
        val opacity: Float,
        val color: Color
    ) : LayerEffect()

    /**
     * Same fields as Glow but a separate type, so the two are told apart only by class.
     */
    data class Shadow(
        val dbId: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Color
    ) : LayerEffect()

    data class Glow(
        val dbId: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Color
    ) : LayerEffect()

}
