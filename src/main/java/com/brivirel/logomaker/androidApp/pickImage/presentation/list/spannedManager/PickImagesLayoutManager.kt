/*
 * Treats the content as one pixel column: rows() rebuilds the row list from item positions on
 * every pass, scrollOffset marks where the viewport starts in it, and fill lays out only rows
 * crossing the viewport. Which items are full-width, and how tall, is learned only when layOut
 * measures them. So fill restarts whenever layOut stores, changes or drops a height in
 * fullRowHeights, and adapter changes clear that cache.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.list.spannedManager

import android.graphics.Rect
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical grid of square cells, spans to a row. An item whose root is laid out with a
 * match_parent width (the paging loader rows) takes a whole row at its own measured height.
 */
class PickImagesLayoutManager(private val spans: Int = 3) : RecyclerView.LayoutManager() {

    private class Cell(val position: Int, val info: SpanSizeInfo)
    /**
     * top is measured in content pixels from the first row, before padding and scrollOffset are
     * applied.
     */
    private class Row(val top: Int, val height: Int, val cells: List<Cell>)

    /**
     * Pixels scrolled from the top of the content, kept within 0..maxOffset by fill and
     * scrollVerticallyBy.
     */
    private var scrollOffset = 0
    private var pendingPosition = RecyclerView.NO_POSITION
    /** Full-row items found so far, by adapter position, with their measured heights. */
    private val fullRowHeights = SparseIntArray()
    private val decorations = Rect()

    init {
        // Spans of zero would divide by zero in cellSize, so values below 1 are rejected at
        // construction.
        if (spans < 1) throw InvalidLayoutSpanException(spans)
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollVertically() = true

    override fun isAutoMeasureEnabled() = true

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    /**
     * Any adapter change can shift positions, so the cached full-row heights are dropped and
     * relearned during the next fill.
     */
    override fun onItemsChanged(recyclerView: RecyclerView) = fullRowHeights.clear()

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = fullRowHeights.clear()

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = fullRowHeights.clear()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            return
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // Scrolls to the top of the row holding pendingPosition; a position found in no row
            // gives 0.
            scrollOffset = rows(state.itemCount).firstOrNull { row ->
                row.cells.any { it.position == pendingPosition }
            }?.top ?: 0
            pendingPosition = RecyclerView.NO_POSITION
        }
        fill(recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // With nothing laid out yet there is nothing to scroll, and returning 0 consumes none of
        // dy.
        if (childCount == 0) return 0
        // Example: offset 100, dy 50 and maxOffset 120 give target 120 and consumed 20, telling
        // RecyclerView the edge was reached.
        val target = (scrollOffset + dy).coerceIn(0, maxOffset(rows(state.itemCount)))
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler, state)
        return consumed
    }

    /**
     * Integer division drops the remainder, so 1000 px over 3 spans gives 333; the floor is 1.
     */
    private val cellSize get() = ((width - paddingLeft - paddingRight) / spans).coerceAtLeast(1)

    private fun maxOffset(rows: List<Row>): Int {
        val contentHeight = rows.lastOrNull()?.let { it.top + it.height } ?: 0
        return (contentHeight - (height - paddingTop - paddingBottom)).coerceAtLeast(0)
    }

    private fun rows(itemCount: Int): List<Row> {
        val rows = mutableListOf<Row>()
        var top = 0
        var current = mutableListOf<Cell>()
        fun closeRow() {
            if (current.isNotEmpty()) {
                rows += Row(top, cellSize, current)
                top += cellSize
                current = mutableListOf()
            }
        }
        for (position in 0 until itemCount) {
            val fullHeight = fullRowHeights.get(position, -1)
            if (fullHeight >= 0) {
                // With 3 spans, items 0 and 1 then full-row item 2 of height 80 put item 2 at
                // cellSize and item 3 at cellSize + 80.
                closeRow()
                rows += Row(top, fullHeight, listOf(Cell(position, SpanSizeInfo(spans, 0))))
                top += fullHeight
            } else {
                current.add(Cell(position, SpanSizeInfo(1, current.size)))
                if (current.size == spans) closeRow()
            }
        }
        closeRow()
        return rows
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Detaching everything first puts views in scrap, so getViewForPosition can reuse them.
        detachAndScrapAttachedViews(recycler)
        var rows = rows(state.itemCount)
        scrollOffset = scrollOffset.coerceIn(0, maxOffset(rows))
        var changed = true
        // A row that turns out to be a full-width loader changes the rows below it, so the pass is
        // repeated until every visible item sits where it belongs.
        while (changed) {
            changed = false
            val visibleTop = scrollOffset
            val visibleBottom = scrollOffset + height - paddingTop - paddingBottom
            for (row in rows) {
                if (row.top + row.height <= visibleTop || row.top >= visibleBottom) continue
                for (cell in row.cells) {
                    val view = recycler.getViewForPosition(cell.position)
                    addView(view)
                    if (layOut(view, cell, row)) changed = true
                }
                // Rows after this one were computed from the old cache, so laying them out would
                // place them wrongly.
                if (changed) break
            }
            if (changed) {
                detachAndScrapAttachedViews(recycler)
                rows = rows(state.itemCount)
                scrollOffset = scrollOffset.coerceIn(0, maxOffset(rows))
            }
        }
        // Views left in scrap were not re-added and are recycled; the copy is iterated since
        // recycling empties that list.
        recycler.scrapList.toList().forEach { removeAndRecycleView(it.itemView, recycler) }
    }

    /** Measures and places one item; returns true when its row layout has to be worked out again. */
    private fun layOut(view: View, cell: Cell, row: Row): Boolean {
        calculateItemDecorationsForChild(view, decorations)
        val horizontalInsets = decorations.left + decorations.right
        val verticalInsets = decorations.top + decorations.bottom
        // A match_parent width is what marks an item as a full-row item.
        val fullRow = view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
        val left = paddingLeft + cell.info.spanIndex * cellSize
        val top = paddingTop + row.top - scrollOffset
        if (fullRow) {
            val rowWidth = cellSize * spans
            view.measure(
                View.MeasureSpec.makeMeasureSpec(rowWidth - horizontalInsets, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val outerHeight = view.measuredHeight + verticalInsets
            // A new or changed height is cached and the pass restarts with this view unplaced; the
            // next pass places it.
            if (fullRowHeights.get(cell.position, -1) != outerHeight) {
                fullRowHeights.put(cell.position, outerHeight)
                return true
            }
            layoutDecorated(view, left, top, left + rowWidth, top + outerHeight)
        } else {
            if (cell.info.spanSize > spans) throw InvalidItemSpanSizeException(cell.info.spanSize, spans)
            // A cached full-row item that is no longer match_parent is dropped from the cache and
            // the rows are rebuilt.
            if (fullRowHeights.get(cell.position, -1) >= 0) {
                fullRowHeights.delete(cell.position)
                return true
            }
            val size = cellSize * cell.info.spanSize
            view.measure(
                View.MeasureSpec.makeMeasureSpec((size - horizontalInsets).coerceAtLeast(0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((cellSize - verticalInsets).coerceAtLeast(0), View.MeasureSpec.EXACTLY)
            )
            layoutDecorated(view, left, top, left + size, top + cellSize)
        }
        return false
    }
}
