/*
 * Handles single taps on the editor. The selection tools first get the chance to treat a tap as a
 * click. Otherwise a tapped layer is focused if it is already selected, or reported for selection
 * if it is not. A tap on empty space reports no selection.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.layers.requestFocusFor

class TapGestureHandler(private val editorFrameLayout: EditorFrameLayout) : GestureListener {

    private class TapListener(
        private val editorFrameLayout: EditorFrameLayout,
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // The detector returns this value for the down event, so with no layers the gesture is
            // not claimed.
            return !editorFrameLayout.orderedLayers.isEmpty()
        }

        /**
         * Runs only once the tap is known not to begin a double tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (editorFrameLayout.toolsLocator.performClickAt(e.x, e.y)) {
                return true
            }

            val hitLayer = editorFrameLayout.findLayerAt(e.x, e.y)
            val listener = editorFrameLayout.listener
            if (hitLayer != null) {
                if (hitLayer == editorFrameLayout.selectedViewLayer) {
                    hitLayer.requestFocusFor(editorFrameLayout.focusView)
                } else if (listener != null) {
                    listener.onLayerSelected(hitLayer)
                }
                return true
            }
            if (listener != null) {
                // A tap on empty canvas clears the selection through the listener but still
                // returns false.
                listener.onLayerSelected(null)
            }
            return false
        }

        /**
         * Empty override, so nothing happens on a press that is held before moving or lifting.
         */
        override fun onShowPress(e: MotionEvent) {

        }
    }

    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(
            editorFrameLayout.context,
            TapListener(editorFrameLayout)
        )
    }
    
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(ev)
    }

}
