/*
 * Moves the child above the parent's top edge, shifting it by its own height at most. The shift is
 * smaller when less room remains between the parent's bottom and the topBar's top, or the
 * bottomBar's bottom.
 */
package com.brivirel.logomaker.androidApp.editor.pannelsBehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brivirel.logomaker.androidApp.editor.EditorViewIds

class TopToolsBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    companion object {
        val topBarId = EditorViewIds.topBar
        val bottomBarId = EditorViewIds.bottomBar
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val id = dependency.id
        return id == topBarId || id == bottomBarId
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val targetHeight = child.measuredHeight.toFloat()
        val criticalRange = when (dependency.id) {
            // This is the room left between the topBar's top and the bottom of the parent.
            topBarId -> parent.measuredHeight - dependency.y
            bottomBarId -> parent.measuredHeight - dependency.bottom.toFloat()
            else -> return true
        }
        // The offset is the smaller of the room and the child's height, negated. Example: a parent
        // of 2000, a topBar at 1900 and a child of 150 give -100; a topBar at 1000 gives -150.
        val updatedY = if (criticalRange <= targetHeight) {
            -criticalRange
        } else {
            -targetHeight
        }

        child.y = updatedY + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        return true
    }
}
