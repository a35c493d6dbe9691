/*
 * Fits a FrameLayout into the vertical gap between the topTools view and the highest of five panel
 * views. The layout is scaled down when the gap is shorter than a configured threshold and is
 * centred in the gap. Each dependency change first records that view's top or bottom edge and then
 * recomputes the child's position. Nothing is positioned until both a top boundary and at least
 * one panel edge are known.
 */
package com.brivirel.logomaker.androidApp.editor.pannelsBehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import io.github.aakira.napier.Napier

class CanvasBehaviour(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<FrameLayout>(context, attrs) {

    /**
     * Zero or less turns scaling off; the value is changed through setScaleThreshold.
     */
    private var scaleThreshold = 0f

    companion object {
        val canvasViewId = EditorViewIds.topTools
        val toolViewIds = listOf(
            EditorViewIds.primaryPanel,
            EditorViewIds.secondaryPanel,
            EditorViewIds.tertiaryPanel,
            EditorViewIds.topBar,
            EditorViewIds.bottomBar
        )
    }

    /**
     * The value -1 means the edge has not been measured yet, and getTopBoundary treats that as no
     * boundary.
     */
    private var topToolsBottom: Float = -1f
    /**
     * This is set only on the first topTools change, so later moves of that view update
     * topToolsBottom alone.
     */
    private var topGuideline: Float = -1f
    private val gapOffset: Int =
        context.resources.getDimensionPixelOffset(DimenRes.canvasTopGap)
    /**
     * Each panel starts at Float.MAX_VALUE to mean "not reported yet", so the minimum is a real
     * edge only once some panel has moved.
     */
    private val bottomBarriers: HashMap<Int, Float> = hashMapOf<Int, Float>().apply {
        toolViewIds.forEach { put(it, Float.MAX_VALUE) }
    }

    /**
     * Takes the lower of the two top edges: with topToolsBottom at 200 and topGuideline at 180,
     * the result is 200.
     */
    private fun getTopBoundary() = (if (topToolsBottom != -1f && topGuideline != -1f) {
        if (topToolsBottom > topGuideline) topToolsBottom else topGuideline
    } else -1f)


    private fun isToolView(view: View) = toolViewIds.contains(view.id)

    private fun isCanvasView(view: View) = view.id == canvasViewId

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean =
        isCanvasView(dependency) || isToolView(dependency)

    private fun centerLayoutVertically(layoutHeight: Float, canvasBottom: Float, layout: FrameLayout) {
        // Example: with a gap of 780, a bottom barrier of 1000, a child height of 400 and a bottom
        // margin of 20, y = 1000 - 390 - 200 - 20 = 390.
        layout.y = canvasBottom - (layoutHeight / 2) - (layout.measuredHeight / 2f) - ((layout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        super.onDependentViewChanged(parent, child, dependency)
        return when {
            isCanvasView(dependency) -> {
                topToolsBottom = dependency.y + dependency.measuredHeight
                if (topGuideline == -1f) topGuideline = dependency.y + gapOffset
                positionBelowBarriers(child)
            }
            isToolView(dependency) -> {
                bottomBarriers[dependency.id] = dependency.y
                positionBelowBarriers(child)
            }
            else -> false
        }
    }

    private fun applyScale(child: FrameLayout, layoutHeight: Float) {
        if (scaleThreshold > 0) {
            if (layoutHeight < scaleThreshold) {
                // Example: a gap of 300 against a threshold of 400 scales the child to 0.75; gaps
                // at or above the threshold restore a scale of 1.
                val coeff = layoutHeight / scaleThreshold
                child.scaleX = coeff
                child.scaleY = coeff
                Napier.d("scale coeff $coeff")
            } else {
                child.scaleX = 1f
                child.scaleY = 1f
            }
        }
    }

    fun setScaleThreshold(threshold: Float) {
        scaleThreshold = threshold
    }

    private fun positionBelowBarriers(child: FrameLayout): Boolean {
        // the highest bottom panel limits the canvas
        val bottomBarrier = bottomBarriers.values.minOrNull() ?: return false
        val topBoundary = getTopBoundary()

        return if (topBoundary > -1) {
            // A minimum of Float.MAX_VALUE means no panel has reported its position yet, so the
            // child is left where it is.
            if (bottomBarrier != Float.MAX_VALUE) {
                // Example: a barrier at 1000, a top boundary at 200 and a bottom margin of 20 give
                // a usable gap of 780.
                var layoutHeight = bottomBarrier - topBoundary
                layoutHeight -= (child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                applyScale(child, layoutHeight)
                centerLayoutVertically(layoutHeight, bottomBarrier, child)
                true
            } else false
        } else false
    }
}
