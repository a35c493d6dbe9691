/*
 * Detects two-finger rotation by storing the two tracked pointers' positions as x1, y1, x2, y2. On
 * each move it compares the angle of the line between them against the last reported snapshot. A
 * rotation starts when a second pointer goes down and the listener accepts it, and it reports
 * angle changes on moves. It ends when either tracked pointer lifts, when the last finger lifts,
 * on cancel, or when a new first down arrives while rotating. Every end path calls onRotationEnd
 * at most once, and reset clears the tracked ids and the previous snapshot.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.view.MotionEvent
import kotlin.math.atan2

class RotationGestureDetector(private val listener: RotationListener) {
    /**
     * NaN marks a slot that has not been filled since the last reset.
     */
    private val previousPoints = floatArrayOf(
        Float.NaN,
        Float.NaN,
        Float.NaN,
        Float.NaN
    )
    private val currentPoints = floatArrayOf(
        Float.NaN,
        Float.NaN,
        Float.NaN,
        Float.NaN
    )

    private var pointerId1 = -1
    private var pointerId2 = -1
    private var isRotating: Boolean = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> onPointerDown(event)
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(event)
            MotionEvent.ACTION_DOWN -> onPointerUpEnd()
            // Lifting the last finger and cancelling both reset the detector and end any rotation
            // in progress.
            MotionEvent.ACTION_UP -> onCancel()
            MotionEvent.ACTION_CANCEL -> endRotation()
            MotionEvent.ACTION_MOVE -> onMove(event)
            else -> return false
        }
    }

    /**
     * A new first pointer while rotating ends the current gesture.
     */
    private fun onPointerUpEnd(): Boolean {
        return if (isRotating) {
            isRotating = false
            reset()
            this.listener.onRotationEnd(this)
            false
        } else true
    }

    /**
     * Starts a rotation when exactly two pointers are down, ending the current gesture, if any
     */
    fun onPointerDown(event: MotionEvent): Boolean {
        // A third or later pointer going down neither starts nor ends a rotation.
        if (event.pointerCount != 2) return false

        if (isRotating) {
            this.listener.onRotationEnd(this)
        }
        val started = this.listener.onRotationBegin(this)
        if (started) {
            isRotating = true

            pointerId1 = event.getPointerId(0)
            pointerId2 = event.getPointerId(1)
            fillPoints(event, previousPoints)
            return true
        } else {
            // A declined start leaves the detector idle with no tracked pointers.
            isRotating = false
            reset()
        }

        return false
    }

    fun onPointerUp(event: MotionEvent): Boolean {
        val pointerId = event.getPointerId(event.actionIndex)
        // Only lifting one of the two tracked pointers ends the rotation; other fingers lifting
        // are ignored.
        val pointerDown = pointerId == pointerId1 || pointerId == pointerId2

        if (!pointerDown) return false

        reset()
        if (isRotating) {
            isRotating = false
            this.listener.onRotationEnd(this)
        }

        return true
    }

    fun onCancel(): Boolean {
        reset()
        if (isRotating) {
            isRotating = false
            this.listener.onRotationEnd(this)
        }
        return true
    }

    fun onMove(event: MotionEvent): Boolean {
        if (!isRotating) return false
        // Moves with more than two pointers down are skipped.
        if (event.pointerCount > 2) return false

        fillPoints(event, currentPoints)
        val angle = angleBetween(previousPoints, currentPoints)
        // Only changes over 1 degree are reported, but smaller ones are not lost, because
        // previousPoints stays put until the total passes the threshold; e.g. moves of 0.6 and
        // then 0.7 degrees report 1.3.
        if (kotlin.math.abs(angle) > 1.0f) {
            previousPoints.forEachIndexed { index, _ ->
                previousPoints[index] = currentPoints[index]
            }
            listener.onRotate(angle)
            return true
        }
        return false
    }

    fun endRotation(): Boolean {
        if (isRotating) {
            isRotating = false
            listener.onRotationEnd(this)
        }
        reset()
        return true
    }

    private fun fillPoints(event: MotionEvent, points: FloatArray) {
        // A tracked pointer missing from the event keeps its old values in its slots.
        var idx = event.findPointerIndex(pointerId1)
        if (idx > -1) {
            points[0] = event.getX(idx)
            points[1] = event.getY(idx)
        }
        idx = event.findPointerIndex(pointerId2)
        if (idx > -1) {
            points[2] = event.getX(idx)
            points[3] = event.getY(idx)
        }
    }

    private fun reset() {
        pointerId1 = -1
        pointerId2 = -1
        previousPoints.fill(Float.NaN)
    }

    private fun angleBetween(p1: FloatArray, p2: FloatArray): Float {
        //atan2 angle between the positive x-axis and the ray to the point (x , y )
        val angle1 = atan2(p1[1].toDouble() - p1[3], p1[0].toDouble() - p1[2])
        val angle2 = atan2(p2[1].toDouble() - p2[3], p2[0].toDouble() - p2[2])
        val angle = angle2 - angle1
        return Math.toDegrees(angle.toDouble()).toFloat()
    }

    interface RotationListener {
        fun onRotationBegin(detector: RotationGestureDetector): Boolean
        fun onRotate(angle: Float): Boolean
        fun onRotationEnd(detector: RotationGestureDetector): Boolean = false
    }
}
