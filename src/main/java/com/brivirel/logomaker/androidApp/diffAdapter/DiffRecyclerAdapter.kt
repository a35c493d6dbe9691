/*
 * A generic adapter whose rows pair a view type with diffable data. The viewType picks the
 * delegate from viewTypeArray that creates the holder, and binding passes the row's data to that
 * holder. updateItems diffs the current list against the new one, replaces the contents, and then
 * dispatches only the computed changes.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class DiffRecyclerAdapter(
    private val viewTypeArray: SparseArray<ViewTypeDelegate>
) : RecyclerView.Adapter<BaseDiffViewHolder<out DiffItem, Any>>() {

    val items = mutableListOf<RecyclerContentItem>()

    protected open fun createDiffCallback(
        oldItems: List<RecyclerContentItem>,
        newItems: List<RecyclerContentItem>
    ): DiffUtil.Callback {
        // Uses the adapter's items instead of the oldItems parameter; updateItems passes items as
        // oldItems, so here they are the same list.
        return DiffCallback(items, newItems)
    }

    open fun updateItems(newItems: List<RecyclerContentItem>) {
        applyDiffCallback(createDiffCallback(items, newItems), newItems)
    }

    private fun applyDiffCallback(
        callback: DiffUtil.Callback,
        newItems: List<RecyclerContentItem>
    ) {
        // The diff runs synchronously on the calling thread while items still holds the old list.
        val diffResult = DiffUtil.calculateDiff(callback)
        // The list must be replaced before dispatchUpdatesTo, because its notifications make
        // RecyclerView read the new counts and items.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: BaseDiffViewHolder<out DiffItem, Any>, position: Int) {
        holder.bindDataItem(items[position].data, position)
    }

    override fun onBindViewHolder(holder: BaseDiffViewHolder<out DiffItem, Any>, position: Int, payloads: MutableList<Any>) {
        holder.bindDataItemWithPayloads(items[position].data, payloads, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDiffViewHolder<out DiffItem, Any> {
        // viewType is the key stored by ViewTypeDelegate.toSparseArray; an unregistered type
        // yields null and this call throws.
        return viewTypeArray[viewType].createViewHolder(parent.context, parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    companion object{
        /**
         * Gives every data item the same viewType, keeping their order; for example, three
         * CategoryItems with viewType X become three rows with X.
         */
        fun createRecyclerItems(viewType: Int, data: List<DiffItem>): List<RecyclerContentItem>{
            val size = data.size
            val result = ArrayList<RecyclerContentItem>(size)
            for(i in 0 until size){
                result.add(RecyclerContentItem(viewType = viewType, data = data[i]))
            }
            return result
        }
    }
}
