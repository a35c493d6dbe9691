// Stand-in for the members a private fork of AndroidSVG adds to the stock library
// (com.caverock:androidsvg-aar 1.4, which the build uses): a shadow and a draw padding carried by
// the render options, a "collect priority colours" render flag, and the map from each fill colour
// to the elements drawn with it. Colours are read from and written to the stock parsed tree, so a
// recoloured element is drawn by the stock renderer in its new colour; the shadow and the padding
// are kept with the options, but the stock renderer draws no shadow.
package com.caverock.androidsvg

import java.util.WeakHashMap

/** A drop shadow under the rendered shape: blur radius, offsets and its ARGB colour. */
data class ShapeShadow(val blur: Float, val dx: Float, val dy: Float, val argb: Int)

/** Extra room around the picture for the shadow: horizontal and vertical, in pixels. */
data class DrawPadding(val x: Int, val y: Int)

private class ExtraOptions {
    var shadow: ShapeShadow? = null
    var padding = DrawPadding(0, 0)
    var collectPriorityColors = false
}

private val extraOptions = WeakHashMap<RenderOptions, ExtraOptions>()

private fun RenderOptions.extras() = extraOptions.getOrPut(this) { ExtraOptions() }

fun RenderOptions.shadow(shadow: ShapeShadow?): RenderOptions = apply { extras().shadow = shadow }

fun RenderOptions.drawPadding(padding: DrawPadding): RenderOptions = apply { extras().padding = padding }

fun RenderOptions.collectPriorityColors(collect: Boolean): RenderOptions =
    apply { extras().collectPriorityColors = collect }

/** One element whose own fill is a plain colour; setting fillColor repaints it. */
class ElementFill internal constructor(private val style: SVG.Style) {
    var fillColor: Int
        get() = (style.fill as SVG.Colour).colour
        set(value) {
            style.fill = SVG.Colour(value)
        }
}

/** The elements of a parsed SVG grouped by the ARGB colour of their fill. */
class PriorityColors internal constructor(private val fills: Map<Int, List<ElementFill>>) {
    val uniqueColorsSet: Set<Int> get() = fills.keys

    fun elementsWithColor(argb: Int): List<ElementFill>? = fills[argb]
}

private val priorityColors = WeakHashMap<SVG, PriorityColors>()

/** The fills found in the parsed tree, read once per SVG; recolouring keeps the original keys. */
val SVG.lastRenderedPriorityColors: PriorityColors
    get() = priorityColors.getOrPut(this) {
        val fills = LinkedHashMap<Int, MutableList<ElementFill>>()
        fun visit(obj: SVG.SvgObject) {
            if (obj is SVG.SvgElementBase) {
                listOfNotNull(obj.baseStyle, obj.style)
                    .filter { it.fill is SVG.Colour }
                    .forEach { fills.getOrPut((it.fill as SVG.Colour).colour or ALPHA) { mutableListOf() }.add(ElementFill(it)) }
            }
            if (obj is SVG.SvgContainer) obj.children.forEach(::visit)
        }
        rootElement?.let(::visit)
        PriorityColors(fills)
    }

private const val ALPHA = 0xFF shl 24
