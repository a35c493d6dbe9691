/*
 * Sets the first item's left offset and the last item's right offset to half the free width beside
 * the item plus the extra spacing.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first and the last item so that either can be scrolled to the middle of the list, where
 * the snap helper centres the selected item. [extraSpacing] is added to both paddings.
 */
class CenteredItemDecoration(private val extraSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // An unmeasured item reads width 0, so it is measured at its natural size before the edge
        // is computed.
        if (view.measuredWidth == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        // With a 1080 px list, a 200 px item and extraSpacing 16, edge = (1080 - 200) / 2 + 16 =
        // 456.
        val edge = (parent.width - view.measuredWidth) / 2 + extraSpacing
        if (position == 0) outRect.left = edge
        if (position == state.itemCount - 1) outRect.right = edge
    }
}
