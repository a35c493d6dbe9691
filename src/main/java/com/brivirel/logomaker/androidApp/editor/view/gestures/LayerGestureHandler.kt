/*
 * Drives direct manipulation of the selected layer from a single-finger drag. Each touch first
 * passes a pointer-count check that sets selectionActive, then goes to a DragGestureDetector. On
 * down, its listener decides what the finger grabbed, checking in order the rotate handle, a
 * corner handle, a side handle and finally the selected layer itself. Moves then rotate, scale,
 * resize or translate the layer live. On up, the handler reports the final geometry to the editor
 * and clears all per-gesture state.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.view.MotionEvent
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.LayerSelectionOverlay
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.shared.domain.entity.Rect

class LayerGestureHandler(
    private val editorFrameLayout: EditorFrameLayout,
) : GestureListener {

    /**
     * Gate shared by the outer handler and the listener: onScroll does nothing while it is false,
     * onDown sets it when something is grabbed, and onUp clears it.
     */
    private var selectionActive: Boolean = false

    private val detector: DragGestureDetector by lazy {
        DragGestureDetector(
            context = editorFrameLayout.context,
            listener = LayerDragListener()
        )
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Sets the flag to whether the event holds exactly one pointer; onScroll acts only
                // while it is true.
                selectionActive = ev.pointerCount == 1
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a lift leaves exactly one finger, dragging resumes only if that finger is
                // over the selected layer; lifts from three or more fingers leave it off.
                selectionActive = if (ev.pointerCount == 2) {
                    // The remaining finger is index 1 if index 0 lifted, otherwise index 0.
                    val remaining = if (ev.actionIndex == 0) 1 else 0
                    val hitLayer = editorFrameLayout.findLayerAt(ev.getX(remaining), ev.getY(remaining))
                    hitLayer != null && hitLayer == editorFrameLayout.selectedViewLayer
                } else {
                    false
                }
            }
        }
        return detector.onTouchEvent(ev)
    }

    private inner class LayerDragListener : DragGestureDetector.DragListener {

        /**
         * What onDown grabbed: onDown fills these in priority order and onUp clears them all.
         */
        private var startTool: LayerSelectionOverlay.ResizeSide? = null
        private var startLayer: ViewLayer? = null
        private var startHandle: LayerSelectionOverlay.ScaleCorner? = null
        private var moveSelectedLayer: Boolean = false
        /**
         * Totals of every translate delta in the current gesture, reported as a shifted rect in
         * onUp.
         */
        private var translateX: Double = 0.0
        private var translateY: Double = 0.0

        override fun onDown(ev: MotionEvent): Boolean {
            val x = ev.x
            val y = ev.y
            val scaleTools = editorFrameLayout.toolsLocator

            // Nested checks record only the first hit: a rotate-handle hit skips the corner and
            // side lookups, and a plain layer drag is considered only when no handle was hit.
            moveSelectedLayer = scaleTools.isRotateHandleHit(x, y)
            if (!moveSelectedLayer) {
                startHandle = scaleTools.findCornerHandleAt(x, y)
                if (startHandle == null) {
                    startTool = scaleTools.findSideHandleAt(x, y)
                    if (startTool == null) {
                        startLayer = editorFrameLayout.selectedViewLayer
                    }
                }
            }

            // Returns false when nothing was grabbed, e.g. with no selected layer, so the detector
            // reports the down as not handled.
            return if (moveSelectedLayer || startHandle != null || startTool != null || startLayer != null) {
                selectionActive = true
                true
            } else {
                false
            }
        }

        override fun onPointerChanged(activePointerX: Float, activePointerY: Float) {
            super.onPointerChanged(activePointerX, activePointerY)
        }

        override fun onScroll(ev: MotionEvent, dx: Float, dy: Float): Boolean {
            if (!selectionActive) return false

            val layer = editorFrameLayout.selectedViewLayer
            val tools = editorFrameLayout.toolsLocator

            val x = ev.x
            val y = ev.y

            if (moveSelectedLayer && layer != null) {
                // The angle that getRotationAngle gives for the current finger position is added
                // to the layer's current rotation on every move.
                val rotationAngle = tools.getRotationAngle(x, y)
                layer.rotateView(layer.currentRotation + rotationAngle)
                tools.refreshSelection()
            } else {
                val handle = startHandle
                if (handle != null && layer != null) {
                    // The scale factor comes from the grabbed corner and the finger position and
                    // is passed to the layer each move.
                    val scale = tools.computeScaleFor(handle, x, y)
                    layer.scale(scale)
                } else {
                    val tool = startTool
                    if (tool != null && layer != null) {
                        val pair = tools.resizeTransformFor(tool, x, y)
                        var transform = pair.first
                        // resizeTransformFor can hand back a different side, which replaces
                        // startTool so later moves and onUp use it.
                        startTool = pair.second
                        if (layer is TextLayer) {
                            // Text layers pass the transform through measureTransform before it is
                            // stored.
                            transform = layer.measureTransform(transform)
                        }
                        layer.layer = layer.layer.copy(
                            transform = transform
                        )
                        // Fresh layout params built from the updated layer make the view lay out
                        // at the new transform.
                        layer.view.layoutParams = CanvasFrameLayout.LayerLayoutParams(
                            layer = layer.layer
                        )
                    } else {
                        val layerToMove = startLayer
                        // Moves only a layer that is still selected; otherwise the move is
                        // reported as not consumed.
                        if (layerToMove != null && layerToMove.isSelected) {
                            layerToMove.translate(dx, dy)
                            tools.refreshSelection()
                            // translate gets the per-move deltas, while the running totals are
                            // kept for onUp.
                            translateX += dx
                            translateY += dy
                        } else return false
                    }
                }
            }
            return true
        }

        override fun onUp(ev: MotionEvent): Boolean {
            // Rotation and corner scaling report through the editor's own notification, while side
            // resizing sends the current transform straight to the listener.
            if (moveSelectedLayer) {
                editorFrameLayout.notifyAboutNewRectAndAngleOfSelectedLayer()
            }
            if (startHandle != null) {
                editorFrameLayout.notifyAboutNewRectAndAngleOfSelectedLayer()
            }
            startTool?.let {
                // requireNotNull throws if no layer is selected when a side resize ends.
                val layer = requireNotNull(editorFrameLayout.selectedViewLayer).layer
                editorFrameLayout.listener?.onLayerTransformChanged(
                    layerId = layer.id,
                    transform = layer.transform
                )
            }
            // For example, a rect with left 10 dragged by dx 3 and then 4 gives translateX 7 and a
            // reported left of 17; a drag whose totals are both zero is not reported.
            startLayer?.let { layer ->
                if (translateX != 0.0 || translateY != 0.0) {
                    // Notify about new rect
                    val rect = layer.layer.transform.rect
                    editorFrameLayout.listener?.onLayerTransformChanged(
                        layerId = layer.layer.id,
                        transform = layer.layer.transform.copy(
                            rect = Rect(
                                left = rect.left + translateX,
                                top = rect.top + translateY,
                                right = rect.right + translateX,
                                bottom = rect.bottom + translateY
                            )
                        )
                    )
                }
            }

            // Reset so the next gesture starts with nothing grabbed.
            selectionActive = false
            moveSelectedLayer = false
            startHandle = null
            startTool = null
            startLayer = null
            translateX = 0.0
            translateY = 0.0

            return super.onUp(ev)
        }
    }
}
