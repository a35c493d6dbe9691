/*
 * Feeds the stroke and shadow updates from ShapeEffectCalculator into an androidsvg RenderOptions
 * and the layer's view. Each part is applied only when the calculator returns it, so a null part
 * leaves the earlier settings in place. A stroke change sets the CSS and viewBox. A shadow change
 * sets the shadow and padding on the render options and copies the same padding onto the
 * PictureLayerView.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers.shapeEffectsUpdate

import android.graphics.RectF
import com.brivirel.logomaker.androidApp.editor.view.layersViews.PictureLayerView
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.drawPadding
import com.caverock.androidsvg.shadow
import io.github.aakira.napier.Napier

/**
 * Applies stroke and shadow changes to the given render options.
 */
class ShapeEffectUpdater(
    documentViewBox: RectF,
) {

    private val calculator = ShapeEffectCalculator(documentViewBox)

    fun applyChanges(
        renderOptions: RenderOptions,
        svgView: PictureLayerView,
        oldEffect: LayerEffect,
        newEffect: LayerEffect,
        width: Double,
        height: Double,
    ) {
        val changes = calculator.computeChanges(
            oldEffect = oldEffect,
            newEffect = newEffect,
            width = width,
            height = height,
        )

        changes.strokeChanges?.let { (css, viewBox) ->
            Napier.d("apply strokeChanges")
            renderOptions.css(css)
            // RenderOptions.viewBox takes a width and height, so the RectF's right and bottom
            // edges are converted back into sizes.
            renderOptions.viewBox(viewBox.left, viewBox.top, viewBox.width(), viewBox.height())
        }

        changes.shadowChanges?.let { (shadow, padding) ->
            Napier.d("apply shadowChanges")
            renderOptions.shadow(shadow)
            renderOptions.drawPadding(padding)
            svgView.setDrawPadding(padding.x, padding.y)
        }
    }
}
