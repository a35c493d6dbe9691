/*
 * Insets are derived from each child's adapter position, assuming items fill rows left to right in
 * spanCount columns.
 */
package com.brivirel.logomaker.androidApp.myDesigns.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the designs grid: gridSpacing between columns and rows, headerSpacing above the
 * first row and footerSpacing below the last one.
 */
class DesignsSpacingDecoration(
    private val spanCount: Int,
    private val headerSpacing: Int,
    private val gridSpacing: Int,
    private val footerSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val column = position % spanCount
        // Each column gives up an equal share of the inner gaps, so all cells keep one width.
        outRect.left = column * gridSpacing / spanCount
        // With spanCount 3 and gridSpacing 30, the columns get left/right insets of 0/20, 10/10
        // and 20/0. Every cell loses 20, and each inner gap totals 30.
        outRect.right = gridSpacing - (column + 1) * gridSpacing / spanCount
        outRect.top = if (position < spanCount) headerSpacing else gridSpacing
        // This is the start position of the last row. With 8 items and 3 columns, 7 - 7 % 3 = 6,
        // so positions 6 and 7 get footerSpacing.
        val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
        outRect.bottom = if (position >= lastRowStart) footerSpacing else 0
    }
}
