/*
 * Applies pinch scaling to the selected layer through the platform ScaleGestureDetector and
 * reports begin and end to the shared mutex as Scale. Stylus scaling and quick scale are turned
 * off, so only a finger pinch triggers it.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.ScaleGestureDetectorCompat
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout

class ScaleGestureHandler(
    private val editorFrameLayout: CanvasFrameLayout,
    private val notifierMutex: GestureNotifierMutex
) : GestureListener {

    private val scaleDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(
            editorFrameLayout.context,
            ScaleGestureListener(editorFrameLayout, notifierMutex)
        ).apply {
            // Quick scale is the double-tap-and-drag gesture; disabling it keeps that touch
            // sequence free for other handlers.
            isStylusScaleEnabled = false
            ScaleGestureDetectorCompat.setQuickScaleEnabled(this, false)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scaleDetector.onTouchEvent(ev)
    }

    private inner class ScaleGestureListener(
        private val canvasFrameLayout: CanvasFrameLayout,
        private val notifierMutex: GestureNotifierMutex
    ) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return canvasFrameLayout.selectedViewLayer?.let {
                // Returning true makes the platform detector measure the next factor from this
                // event, so each factor passed to scale is the change since the last handled
                // event.
                it.scale(detector.scaleFactor)
                true
            } ?: false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            notifierMutex.onGestureStarted(GestureNotifierMutex.GestureKind.Scale)
            // Without a selected layer this returns false, so the platform detector does not
            // continue the pinch.
            return canvasFrameLayout.selectedViewLayer != null
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            notifierMutex.onGestureEnded(GestureNotifierMutex.GestureKind.Scale)
            super.onScaleEnd(detector)
        }
    }
}
