/*
 * Holds a row whose view needs no data, so binding does nothing.
 */
package com.brivirel.logomaker.androidApp.diffAdapter.staticItem

import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffAdapterHelper

class StaticItemViewHolder(view: View) : BaseDiffViewHolder<StaticItem, DiffAdapterHelper>(view) {
    override fun bindItem(dataItem: StaticItem, position: Int) {
        //no op
    }

    override fun mapPayloads(payLoads: List<Any>): List<DiffAdapterHelper> {
        return payLoads.map {
            // Each payload becomes a fresh, empty helper, so the result keeps the payload count.
            DiffAdapterHelper()
        }
    }
}
