/*
 * Serializable axis-aligned rectangle kept as four edges, giving derived size, centre, hit-testing
 * and centre-preserving scaling.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class Rect(val left: Double, val top: Double, val right: Double, val bottom: Double) {
    constructor(origin: Point, size: Size) : this(origin.x, origin.y, origin.x + size.width, origin.y + size.height)

    val topLeft: Point get() = Point(left, top)
    /**
     * Throws through Size's check when right < left or bottom < top.
     */
    val size: Size get() = Size(width = right - left, height = bottom - top)
    fun center() = Point(x = right - (right - left) / 2f, y = bottom - (bottom - top) / 2f)
    /**
     * Half-open: the left and top edges are inside, the right and bottom edges outside; empty
     * rects contain nothing.
     */
    fun contains(x: Float, y: Float): Boolean = this.left < this.right && this.top < this.bottom &&
        x >= this.left && x < this.right && y >= this.top && y < this.bottom
    val width: Double get() = right - left
    val height: Double get() = bottom - top

    fun scale(factor: Float): Rect {
        val newWidth = this.width * factor
        val newHeight = this.height * factor
        // Shifts by half the size change to keep the centre fixed: width 10 at factor 2 gives
        // newLeft = left - 5.
        val newLeft = this.left + (this.width - newWidth) / 2
        val newTop = this.top + (this.height - newHeight) / 2
        return Rect(newLeft, newTop, newLeft + newWidth, newTop + newHeight)
    }
}
