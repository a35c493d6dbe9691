/*
 * Turns a touch stream into drag callbacks for one active pointer, tracking that pointer, its last
 * position and whether the slop has been crossed. A drag starts only once the pointer has moved
 * farther than the system touch slop from where it went down. From then on each move reports the
 * change since the previous move. If the active finger lifts while another stays, tracking moves
 * to a remaining finger so the next delta does not jump.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.hypot

class DragGestureDetector(context: Context, private val listener: DragListener) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var isDragging = false
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Stays -1 until the first down; findPointerIndex gives a negative index for it, so onMove
     * ignores any move before that.
     */
    private var activePointerId = -1

    fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(ev)
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(ev)
            MotionEvent.ACTION_MOVE -> onMove(ev)
            MotionEvent.ACTION_UP -> onUp(ev)
            MotionEvent.ACTION_CANCEL -> onCancel()
            else -> false
        }
    }

    /**
     * Returns true if the touch event is part of drag operations.
     */
    private fun onDown(ev: MotionEvent): Boolean {
        isDragging = false
        val idx = ev.actionIndex
        lastX = ev.getX(idx)
        lastY = ev.getY(idx)
        activePointerId = ev.getPointerId(idx)
        return this.listener.onDown(ev)
    }

    private fun onPointerUp(ev: MotionEvent): Boolean {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            // Choose a new active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastX = ev.getX(newPointerIndex)
            lastY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
            listener.onPointerChanged(lastX, lastY)
            return true
        }

        return false
    }

    private fun onMove(ev: MotionEvent): Boolean {
        // Not a drag gesture if pointer id is now invalid.
        val pointerIndex = ev.findPointerIndex(activePointerId)
        if (pointerIndex < 0) return false

        val x = ev.getX(pointerIndex)
        val y = ev.getY(pointerIndex)
        val dx = x - lastX
        val dy = y - lastY

        if (!isDragging) {
            // lastX and lastY are not updated while below slop, so the distance is measured from
            // the down point; e.g. dx 3 and dy 4 give 5, which starts the drag only if the slop is
            // under 5.
            val touchSlopSquare = hypot(dx, dy) > touchSlop
            if (!touchSlopSquare) return false
            isDragging = true
        }

        lastX = x
        lastY = y
        // Once dragging, dx and dy are per-move deltas, so a listener sums them for total travel.
        return listener.onScroll(ev, dx, dy)
    }

    private fun onUp(ev: MotionEvent): Boolean {
        isDragging = false
        return listener.onUp(ev)
    }

    /**
     * Clears only the drag flag and reports the event as consumed; the listener is not called.
     */
    private fun onCancel(): Boolean {
        isDragging = false
        return true
    }

    interface DragListener {
        fun onDown(ev: MotionEvent): Boolean
        fun onPointerChanged(activePointerX: Float, activePointerY: Float) = Unit
        fun onScroll(ev: MotionEvent, dx: Float, dy: Float): Boolean
        fun onUp(ev: MotionEvent): Boolean = false
    }
}
