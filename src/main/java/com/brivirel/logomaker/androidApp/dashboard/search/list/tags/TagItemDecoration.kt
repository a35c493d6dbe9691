/*
 * Sets horizontal spacing around each tag chip from dimension resources, giving the first item its
 * own start margin and the last item its own end margin.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.tags

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.dashboard.DashboardDimens

class TagItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * With one item, position 0 is both first and last and gets both outer margins; pixel floats
     * from getDimension are truncated by toInt.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //for first position
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = parent.context.resources.getDimension(DashboardDimens.firstItemStartMargin).toInt()
        } else {
            outRect.left = parent.context.resources.getDimension(DashboardDimens.itemStartMargin).toInt()
        }
        //for last position
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.right = parent.context.resources.getDimension(DashboardDimens.lastItemEndMargin).toInt()
        } else {
            outRect.right = parent.context.resources.getDimension(DashboardDimens.itemEndMargin).toInt()
        }
    }
}
