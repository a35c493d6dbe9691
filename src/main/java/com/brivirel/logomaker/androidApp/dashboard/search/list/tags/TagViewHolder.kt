/*
 * Binds a tag chip whose root view shows the name and selected state, and rebinds only the
 * selected state when a Selection payload arrives.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.tags

import android.view.View
import com.brivirel.logomaker.androidApp.dashboard.databinding.DashboardButtonBinding
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder

class TagViewHolder(view: View, private val onItemClick: (data: TagDataItem, position: Int) -> Unit) :
    BaseDiffViewHolder<TagDataItem, TagSelectionMode>(view) {

    private val binding = DashboardButtonBinding.bind(view)

    override fun mapPayloads(payLoads: List<Any>): List<TagSelectionMode> {
        // Reads only the first payload, which must be a list; a missing one gives an empty result
        // and non-TagSelectionMode entries are dropped.
        return (payLoads.getOrNull(0) as List<*>?)
            ?.filterIsInstance<TagSelectionMode>().orEmpty()
    }

    override fun bindItem(dataItem: TagDataItem, position: Int) {
        // The listener reports the item and position captured at this bind.
        binding.root.setOnClickListener { onItemClick(dataItem, position) }
        binding.root.text = dataItem.tag.name
        binding.root.isSelected = dataItem.tag.isSelected
    }

    override fun bindItemWithPayloads(dataItem: TagDataItem, payloads: List<TagSelectionMode>, position: Int) {
        super.bindItemWithPayloads(dataItem, payloads, position)
        payloads.forEach { payload ->
            when (payload) {
                TagSelectionMode.Selection -> binding.root.isSelected = dataItem.tag.isSelected
            }
        }
    }
}
