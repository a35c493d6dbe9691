/*
 * Adapts lists of RecyclerContentItem to DiffUtil by handing the identity, content and payload
 * checks to each item's DiffItem data; viewType is not compared.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

import androidx.recyclerview.widget.DiffUtil

open class DiffCallback(
    oldItems: List<RecyclerContentItem>,
    newItems: List<RecyclerContentItem>
) : DiffUtil.Callback() {

    /**
     * Copies are taken so that later changes to the caller's lists, such as the adapter clearing
     * its items, do not alter the diff.
     */
    private val oldItems = ArrayList(oldItems)
    private val newItems = ArrayList(newItems)

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return oldItems[oldItemPosition].data.areItemsTheSame(newItems[newItemPosition].data)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].data.areContentsTheSame(newItems[newItemPosition].data)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // DiffUtil calls this only for pairs whose items match but whose contents differ; the
        // returned list arrives as one element of onBindViewHolder's payloads.
        return oldItems[oldItemPosition].data.getChangePayloads(newItems[newItemPosition].data)
    }

    override fun getNewListSize(): Int {
       return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

}
