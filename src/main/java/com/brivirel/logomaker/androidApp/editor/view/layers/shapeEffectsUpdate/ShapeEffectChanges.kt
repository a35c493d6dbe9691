package com.brivirel.logomaker.androidApp.editor.view.layers.shapeEffectsUpdate

import android.graphics.RectF
import com.caverock.androidsvg.DrawPadding
import com.caverock.androidsvg.ShapeShadow

/**
 * Holds pending effect updates that must be applied to the SVG renderer.
 */
data class ShapeEffectChanges(
    val strokeChanges: Pair<String, RectF>?,
    val shadowChanges: Pair<ShapeShadow?, DrawPadding>?,
)
