/*
 * Closed set of text effects. None is one shared object with no settings, and every other variant
 * holds an id and a color Int.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

sealed class TextEffect{
    object None: TextEffect()
    data class Shadow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int
    ): TextEffect()


    /**
     * Outline and Stroke have the same fields, so only the variant type tells them apart in
     * equality checks or a `when`.
     */
    data class Outline(
        val id: Long,
        val width: Float,
        val color: Int
    ):TextEffect()

    data class Stroke(
        val id: Long,
        val width: Float,
        val color: Int
    ):TextEffect()

    data class Glow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int
    ): TextEffect()
}
