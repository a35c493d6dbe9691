/*
 * Lets the adapter bind untyped DiffItems by casting them to the subclass's type T. Non-empty
 * payloads are first converted by mapPayloads and then go to bindItemWithPayloads, whose default
 * does a full bind.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffViewHolder<T: DiffItem, P>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindItem(dataItem: T, position: Int)

    open fun bindItemWithPayloads(dataItem: T, payloads: List<P>, position: Int) {
        bindItem(dataItem, position)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindDataItem(dataItem: DiffItem, position: Int){
        bindItem(castDataItem(dataItem), position)
    }

    fun bindDataItemWithPayloads(dataItem: DiffItem, payLoads: List<Any>, position: Int){
        // An empty payload list means a full rebind.
        if(payLoads.isEmpty()){
            bindDataItem(dataItem, position)
        } else {
            bindItemWithPayloads(castDataItem(dataItem), mapPayloads(payLoads), position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun castDataItem(item: DiffItem): T {
        // Under erasure this cast is unchecked, so a mismatched item fails later rather than here.
        return item as T
    }

    abstract fun mapPayloads(payLoads: List<Any>): List<P>

}
