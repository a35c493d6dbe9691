/*
 * Applies two-finger rotation to the selected layer. The detector's begin and end are reported to
 * the shared mutex as Rotate. Each angle change is added to the layer's current rotation, and the
 * selection outline is refreshed after it.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.view.MotionEvent
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout

class RotationGestureHandler(
    private val editorFrameLayout: EditorFrameLayout,
    private val notifierMutex: GestureNotifierMutex
) : GestureListener {

    private inner class RotationHandlerListener : RotationGestureDetector.RotationListener {

        override fun onRotate(angle: Float): Boolean {
            val layer = editorFrameLayout.selectedViewLayer ?: return false
            layer.rotateView(layer.currentRotation + angle)
            editorFrameLayout.toolsLocator.refreshSelection()
            return true
        }

        override fun onRotationEnd(detector: RotationGestureDetector): Boolean {
            notifierMutex.onGestureEnded(GestureNotifierMutex.GestureKind.Rotate)
            return super.onRotationEnd(detector)
        }

        override fun onRotationBegin(detector: RotationGestureDetector): Boolean {
            notifierMutex.onGestureStarted(GestureNotifierMutex.GestureKind.Rotate)
            // Always accepts, even with no selected layer; in that case onRotate returns false for
            // each move.
            return true
        }
    }

    private val rotationDetector: RotationGestureDetector = RotationGestureDetector(RotationHandlerListener())

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return rotationDetector.onTouchEvent(ev)
    }

}
