package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Being sealed, a when over ShapeEffect can be exhaustive, so a new subtype must be handled
 * wherever effects are matched.
 */
sealed class ShapeEffect {

    /**
     * Stands for "no effect", because DbContentTypeShape.effect is non-null. It is a single shared
     * instance with no id.
     */
    object NoShapeEffect : ShapeEffect()

    /**
     * Represents a stroke effect applied to a shape.
     *
     * @property size stroke size
     * @property dash dash length
     * @property gap gap length
     * @property offset stroke offset
     */
    data class Stroke(
        val id: Long,
        val size: Float,
        val dash: Float,
        val gap: Float,
        val offset: Float,
        val opacity: Float,
        val color: Int,
    ) : ShapeEffect()

    /**
     * Has the same fields as Glow. Only the type tells them apart, so a Shadow and a Glow with
     * equal values are never equal.
     */
    data class Shadow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int,
    ) : ShapeEffect()

    /**
     * Represents a glow effect applied to a shape.
     */
    data class Glow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int,
    ) : ShapeEffect()
}
