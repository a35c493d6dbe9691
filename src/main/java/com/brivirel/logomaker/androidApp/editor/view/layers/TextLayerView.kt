/*
 * Shows a shape layer through the SvgLayer pipeline. It renders with STRETCH so the SVG fills the
 * layer rect, and adds a LayerEffect through a ShapeEffectUpdater built from the SVG's document
 * view box. Every path that changes the effect or the size (updateLayer, applyShapeEffect,
 * onLayoutChanged and the initial applyAllColors) calls updateEffects with the previous and new
 * effect before redrawing.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.view.View
import com.brivirel.logomaker.androidApp.editor.view.layers.shapeEffectsUpdate.ShapeEffectUpdater
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.RenderOptions

class TextLayerView(layer: Layer) : SvgLayer(layer) {

    /**
     * Lazy because svg is lateinit and set only in createView, so the first use must come after
     * that.
     */
    private val effectUpdater by lazy {
        ShapeEffectUpdater(svg.documentViewBox)
    }

    /**
     * STRETCH fills the rect in both directions, ignoring the SVG's own aspect ratio.
     */
    private val svgRenderOptions = RenderOptions.create().preserveAspectRatio(PreserveAspectRatio.STRETCH)

    /**
     * Updates shape effect on property change
     */
    override fun updateLayer(newLayer: Layer) {
        // Read before super.updateLayer so the effect comparison sees the previous content. Colour
        // changes are handled by the superclass.
        val oldContent = getShapeContent()
        super.updateLayer(newLayer)
        val newContent = newLayer.content as ContentTypeShape
        val oldEffect = oldContent.effect
        val newEffect = newContent.effect
        if (oldEffect != newEffect) {
            updateEffects(oldEffect, newEffect)
            redraw()
        }
    }

    /**
     * On layout changed.
     *
     * Update svg effect.
     *
     * @see [TextLayerView.updateEffects]
     */
    override fun onLayoutChanged() {
        val currentEffect = getShapeContent().effect
        // The same effect is passed as both previous and new, so the updater applies it again for
        // the new rect width and height.
        updateEffects(currentEffect, currentEffect)
        super.onLayoutChanged()
    }

    override val renderOptions: RenderOptions
        get() = svgRenderOptions

    override fun getSvgString(): String {
        return getShapeContent().svg
    }

    override fun getContentColors(contentType: ContentType): List<ShapeColor> {
        return (contentType as ContentTypeShape).colors
    }

    override fun applyAllColors() {
        super.applyAllColors()
        val effect = getShapeContent().effect
        // SvgLayer.createView calls this before its first full redraw, so the effect is applied as
        // a change from NoEffect.
        updateEffects(LayerEffect.NoEffect, effect)
    }

    fun applyShapeEffect(newEffect: LayerEffect) {
        val previousEffect = getShapeContent().effect
        val newContent = getShapeContent().copy(effect = newEffect)
        layer = layer.copy(content = newContent)
        updateEffects(previousEffect, newEffect)
        redraw()
    }

    private fun updateEffects(previousEffect: LayerEffect, newEffect: LayerEffect) {
        val rect = layer.transform.rect
        // Uses the current rect size, so layer must already hold its new transform when this runs.
        effectUpdater.applyChanges(renderOptions, svgView, previousEffect, newEffect, rect.width, rect.height)
    }

    private fun getShapeContent() = (layer.content as ContentTypeShape)

    override fun createView(): View {
        return super.createView().apply {
            /**
             * @see SvgLayer.createView
             */
            setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }
}
