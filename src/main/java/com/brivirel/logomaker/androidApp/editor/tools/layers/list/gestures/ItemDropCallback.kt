/*
 * Reorders RecyclerView items by vertical drag with swiping turned off. The adapter approves each
 * move, and a callback fires once the dragged item is released.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemDropCallback(
    private val onItemDropped: () -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter
        // A move is allowed only when the adapter implements SwipeGestureFilter and accepts the
        // from and to positions. Any other adapter blocks every move.
        return if (adapter is SwipeGestureFilter) {
            adapter.canHandleSwipe(viewHolder.adapterPosition, target.adapterPosition)
        } else {
            false
        }
    }

    /**
     * Drags never begin on long press, only when ItemTouchHelper.startDrag is called.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //noop
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // Runs after super has reset the item's view.
        onItemDropped()
    }

}
