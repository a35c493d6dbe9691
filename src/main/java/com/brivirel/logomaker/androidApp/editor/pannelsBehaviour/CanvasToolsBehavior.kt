/*
 * Anchors a view to two others. It stays just above the visible top edge of the canvasContainer
 * view, allowing for that view's vertical scale, and fades out as the topTools view moves up.
 */
package com.brivirel.logomaker.androidApp.editor.pannelsBehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import io.github.aakira.napier.Napier

class CanvasToolsBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private fun isTopToolsView(view: View) = view.id == EditorViewIds.canvasContainer

    private fun isCanvasView(view: View) = view.id == EditorViewIds.topTools

    private fun alignToScaledView(targetView: View, alignedView: View) {
        val targetHeight = targetView.measuredHeight.toFloat()
        // Scaling is about the centre, so the visible top edge moves down by half the lost height:
        // a 400-high view at scale 0.75 shifts by 50.
        val scaleHeightDifference = (targetHeight - targetHeight * targetView.scaleY) / 2
        alignedView.y = targetView.y + scaleHeightDifference - alignedView.measuredHeight
    }

    private fun updateAlphaByScroll(parentView: View, view: View) {
        val maxTopToolsUpY = -parentView.measuredHeight
        val currentY = parentView.y - ((parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        // Alpha is 1 when topTools sits at its top margin and reaches 0 once it has moved up by
        // its own height. Example: a height of 100 and an offset of -50 give -50 / -100 = 0.5, so
        // alpha is 0.5.
        val resultAlpha = 1f - (currentY / maxTopToolsUpY)
        Napier.d("maxTopToolsUpY $maxTopToolsUpY currentY $currentY resultAlpha $resultAlpha")
        view.alpha = resultAlpha
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        isTopToolsView(dependency) || isCanvasView(dependency)

    /**
     * Only the two ids accepted by layoutDependsOn reach this method, and both branches change the
     * child, so the method always reports a change.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        when {
            isTopToolsView(dependency) -> alignToScaledView(dependency, child)
            isCanvasView(dependency) -> updateAlphaByScroll(dependency, child)
        }
        return true
    }
}
