/*
 * Creates holders for one view type and builds the adapter's delegate table, keyed by each
 * delegate's getItemType.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

interface ViewTypeDelegate: DiffItem2 {

    fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any>

    companion object {

        fun toSparseArray(vararg elements: ViewTypeDelegate): SparseArray<ViewTypeDelegate>{
            val sparseArray = SparseArray<ViewTypeDelegate>()
            for(delegate in elements){
                // A later delegate with the same item type replaces the earlier one, so each type
                // maps to exactly one delegate.
                sparseArray.put(delegate.getItemType(), delegate)
            }
            return sparseArray
        }
    }
}
