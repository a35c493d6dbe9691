/*
 * Keeps an ImageView directly above the colorsPanel view, so it follows the panel whenever
 * CoordinatorLayout reports that the panel changed.
 */
package com.brivirel.logomaker.androidApp.editor.pannelsBehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brivirel.logomaker.androidApp.editor.EditorViewIds

class UpColorsBehaviour(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<ImageView>(context, attrs) {

    companion object {
        val colorsViewId = EditorViewIds.colorsPanel
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View
    ): Boolean = dependency.id == colorsViewId

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View
    ): Boolean {

        // The image's bottom sits its bottom margin above the panel's top: a panel at 800, an
        // image of 48 and a margin of 8 give y = 744.
        child.y = dependency.y - child.measuredHeight - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        return true
    }
}
