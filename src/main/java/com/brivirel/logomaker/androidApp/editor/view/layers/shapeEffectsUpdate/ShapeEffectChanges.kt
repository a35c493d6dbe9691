package com.brivirel.logomaker.androidApp.editor.view.layers.shapeEffectsUpdate

import android.graphics.RectF
import com.caverock.androidsvg.d
import com.caverock.androidsvg.p

/**
 * Holds pending effect updates that must be applied to the SVG renderer.
 */
data class ShapeEffectChanges(
    val strokeChanges: Pair<String, RectF>?,
    val shadowChanges: Pair<p?, d>?,
)
