/*
 * A BottomSheetBehavior that ignores user touches and nested scrolling, so the sheet cannot be
 * dragged or flung by hand. Its state can still be changed from code. Every touch and
 * nested-scroll hook either returns false or does nothing. The (Context, AttributeSet) constructor
 * is what lets a layout attach it as a behavior.
 */
package com.brivirel.logomaker.androidApp.editor.tools

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TouchLockBottomSheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {
    /**
     * Returning false means the parent never takes over a gesture that starts on the sheet, so the
     * sheet's child views keep getting their touches.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Declining here means CoordinatorLayout does not send this behavior the follow-up nested
     * pre-scroll, stop or fling calls for the gesture. The empty overrides below also keep the
     * base class's drag handling from running if it is called anyway.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {}

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }
}
