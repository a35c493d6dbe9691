/*
 * Closed set of layer effects. Being sealed, a `when` over it can cover every case with no else
 * branch, and None is one shared object with no settings.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

sealed class LayerEffect{
    object None: LayerEffect()
    data class Glow(
        val id: Long, val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int
    ): LayerEffect()

    /**
     * Unlike Glow and Shadow, it has dash, gap and offset in place of x/y offsets and radius.
     */
    data class Stroke(
        val id: Long,
        val size: Float,
        val dash: Float,
        val gap: Float,
        val offset: Float,
        val opacity: Float,
        val color: Int
    ): LayerEffect()

    data class Shadow(
        val id: Long,
        val xOffset: Float,
        val yOffset: Float,
        val radius: Float,
        val opacity: Float,
        val color: Int
    ): LayerEffect()
}
