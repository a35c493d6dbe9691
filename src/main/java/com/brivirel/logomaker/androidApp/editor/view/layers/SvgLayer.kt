/*
 * Renders an SVG layer by parsing the SVG string once when the view is created, drawing it into a
 * Picture sized to the layer's rect and showing it in a PictureLayerView. Colours rely on the
 * library's priority-colour collection: a first 1x1 render with collection on fills
 * lastRenderedPriorityColors, and the elements found there get new fill colours before each full
 * render. svg and svgView are lateinit and set only in createSvgView, so createView must run
 * before any colour, layer or layout update. Later colour changes, layer updates and size changes
 * all end in redraw.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.content.Context
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.view.View
import com.brivirel.logomaker.androidApp.editor.view.layersViews.PictureLayerView
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.collectPriorityColors
import com.caverock.androidsvg.lastRenderedPriorityColors

/**
 * Svg layer.
 *
 * Renders its SVG content into a [PictureLayerView].
 */
open class SvgLayer(layer: Layer) : ViewLayer(layer) {
    /**
     * Used unless a subclass overrides renderOptions, as TextLayerView does.
     */
    private val defaultRenderOptions = RenderOptions.create()
    /**
     * Both this and svgView are set in createSvgView. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var svg: SVG
    lateinit var svgView: PictureLayerView

    /**
     * Redraws the picture whenever the view's size changes.
     *
     */
    private fun addLayoutListener(view: View) {
        // Compares widths and heights only, so a move that keeps the same size does not trigger a
        // new render.
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldRight - oldLeft != right - left || oldBottom - oldTop != bottom - top) {
                onLayoutChanged()
            }
        }
    }

    /**
     * The cast throws for non-SVG content. TextLayerView overrides this to read shape content
     * instead.
     */
    open fun getSvgString(): String = (layer.content as ContentTypeSVG).svg

    /**
     * Renders picture.
     *
     * @see com.caverock.androidsvg.SVG.renderToPicture
     */
    private fun renderPicture(width: Int, height: Int): Picture = svg.renderToPicture(
        width,
        height,
        renderOptions
    )

    /**
     * Applies color and redraw.
     *
     * @see redraw
     * @param newColors
     */
    private fun applyColorsAndRedraw(newColors: List<ShapeColor>) {
        // Every colour is applied to its matching elements first, then a single redraw renders
        // them all.
        newColors.forEach {
            applyColor(it)
        }
        redraw()
    }

    /**
     * Configure render options.
     */
    private fun configureRenderOptions() {
        val initOptions = RenderOptions.create().apply {
            collectPriorityColors(true)
        }
        //Initial render is necessary for SVG.lastRenderedPriorityColors to be properly responded
        svg.renderToPicture(1, 1, initOptions)
    }

    /**
     * Apply color.
     *
     * Sets the resolved colour on every rendered element whose fill matches [ShapeColor.originalColor].
     *
     */
    private fun applyColor(color: ShapeColor) {
        val targetColor = color.originalColor.toArgb()
        // Elements are matched by the ARGB value of originalColor. A null result from
        // elementsWithColor leaves every fill as it is.
        renderedColors.elementsWithColor(targetColor)?.forEach { image ->
            image.fillColor = color.resolveColor().toArgb()
        }
    }

    /**
     * Redraw.
     *
     * Redraw makes [SvgLayer] to redraw inner content i.e. image or paths etc.
     *
     */
    fun redraw() {
        // The picture size follows the layer rect, truncated to whole pixels. For example, a 120.7
        // x 80.2 rect renders at 120 x 80.
        val size = layer.transform.rect.size
        val width = size.width.toInt()
        val height = size.height.toInt()

        renderPicture(width, height)
            .run(::PictureDrawable)
            .let { svgView.setPicture(it, width, height) }
    }

    open fun applyAllColors() {
        getContentColors(layer.content).forEach { applyColor(it) }
    }

    override fun updateShapeColor(shapeColor: ShapeColor) {
        applyColor(shapeColor)
        redraw()
    }

    fun createSvgView(context: Context, svgString: String): PictureLayerView {
        // The SVG is parsed here, once per created view. Malformed input makes getFromString throw
        // SVGParseException.
        svg = SVG.getFromString(svgString)
        svgView = PictureLayerView(context).apply {
            // A hardware layer is set here, and TextLayerView resets it to none after creation.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        return svgView
    }

    open fun getContentColors(contentType: ContentType): List<ShapeColor> =
        (contentType as ContentTypeSVG).colors

    /**
     * On layout changed.
     *
     * Redraws image
     *
     * @see redraw
     */
    override fun onLayoutChanged() {
        redraw()
    }

    /**
     * Reports each distinct rendered color, with no override.
     */
    override val shapeColors: List<ShapeColor>
        get() = renderedColors.uniqueColorsSet.map {
            ShapeColor(originalColor = Color(it), overriddenColor = null)
        }

    /**
     * Reads from the SVG's last render, so the result is only meaningful after createView has
     * parsed the SVG and run the collecting render.
     */
    val renderedColors
        get() = svg.lastRenderedPriorityColors

    open val renderOptions: RenderOptions
        get() = defaultRenderOptions

    override fun updateLayer(newLayer: Layer) {
        // Colour lists are read before super.updateLayer changes layer. Kotlin list equality is
        // order-sensitive, so a reordering alone also reapplies the whole new list and redraws.
        val oldShapeColors = getContentColors(layer.content)
        val newShapeColors = getContentColors(newLayer.content)
        super.updateLayer(newLayer)
        if (oldShapeColors != newShapeColors) {
            applyColorsAndRedraw(newShapeColors)
        }
    }

    /**
     * The order matters: parse and create the view, run the collecting 1x1 render, recolour, draw
     * at full size, then listen for resizes. Recolouring before the collecting render would find
     * no elements.
     */
    override fun createView(): View {
        createSvgView(requireNotNull(context), getSvgString()).apply {
            configureRenderOptions()
            applyAllColors()
            redraw()
            addLayoutListener(this)
        }
        return svgView
    }

    companion object
}
