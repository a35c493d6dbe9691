package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents a text effect such as shadow, glow, stroke, or outline.
 */
sealed class TextEffect {

    /**
     * Used instead of null, because DbContentTypeText.textEffect is non-nullable. Unlike the other
     * subtypes it carries no id, so code that reads an effect's id must handle this case
     * separately. Being an object, every use is the same instance.
     */
    object NoTextEffect : TextEffect()

    /**
     * Represents a stroke effect for text.
     *
     * @property id Unique identifier of the effect
     * @property width Stroke width
     * @property color Stroke color
     */
    data class Stroke(val id: Long, val width: Float, val color: Int) : TextEffect()

    /**
     * Represents a shadow effect for text.
     *
     * @property id Unique identifier of the effect
     * @property xOffset Horizontal offset of the shadow
     * @property yOffset Vertical offset of the shadow
     * @property radius Radius of the shadow
     * @property opacity Opacity of the shadow
     * @property color Shadow color
     */
    data class Shadow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int,
    ) : TextEffect()

    /**
     * Represents a glow effect for text.
     *
     * @property id Unique identifier of the effect
     * @property xOffset Horizontal offset of the glow
     * @property yOffset Vertical offset of the glow
     * @property radius Radius of the glow
     * @property opacity Opacity of the glow
     * @property color Glow color
     */
    data class Glow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int,
    ) : TextEffect()

    /**
     * Represents an outline effect for text.
     *
     * @property id Unique identifier of the effect
     * @property width Outline width
     * @property color Outline color
     */
    data class Outline(val id: Long, val width: Float, val color: Int) : TextEffect()
}
