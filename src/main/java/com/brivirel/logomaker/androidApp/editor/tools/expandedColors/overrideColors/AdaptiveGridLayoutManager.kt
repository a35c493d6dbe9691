package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Manager adjust span count based on size of a single span and available size.
 *
 * @param minItemSize Size in pixels of a single span.
 * @param minSpanCount Minimal number of spans.
 * @param orientation Grid orientation. Vertical or horizontal. [RecyclerView.VERTICAL] by default.
 * @param reverseLayout `true` layout data items is a reversed order. `false` otherwise.
 */
class AdaptiveGridLayoutManager(
    context: Context,
    private val minItemSize: Int,
    private val minSpanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(
    context,
    SpanCounts.normalizeSpanCount(minSpanCount),
    orientation,
    reverseLayout
) {

    init {
        // Enforced here so the division in computeSpanCount never divides by zero.
        require(minItemSize > 0) { "Min item size must be positive." }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Recomputed on every layout pass, so the span count follows size changes such as
        // rotation.
        spanCount = computeSpanCount()
        super.onLayoutChildren(recycler, state)
    }

    /**
     * Example: width 1000 px with minItemSize 150 gives 6.66, truncated to 6 spans. A zero width
     * before measuring falls back to minSpanCount.
     */
    private fun computeSpanCount(): Int {
        return if (minItemSize < 1) {
            minSpanCount
        } else {
            (getSpanAxisSize() / minItemSize.toDouble()).toInt()
                .coerceAtLeast(minSpanCount)
        }
    }

    /**
     * Span count is measured across the scroll direction: width for vertical grids, height for
     * horizontal ones.
     */
    private fun getSpanAxisSize(): Int {
        return when (orientation) {
            VERTICAL -> width
            HORIZONTAL -> height
            else -> throw IllegalStateException("Unknown orientation value = $orientation")
        }
    }
}
