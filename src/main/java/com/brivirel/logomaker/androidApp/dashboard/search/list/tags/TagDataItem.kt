/*
 * Wraps a tag for diffing: items match by tag id, contents match on the selection flag alone, and
 * a flip of that flag yields a Selection payload.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.tags

import com.brivirel.logomaker.androidApp.dashboard.data.entity.TagViewData
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

class TagDataItem(val tag: TagViewData) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is TagDataItem && tag.id == other.tag.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return other is TagDataItem && tag.isSelected == other.tag.isSelected
    }

    override fun getChangePayloads(other: DiffItem): List<Any> {
        // Empty when other is another type or the flag is unchanged.
        return buildList<TagSelectionMode> {
            if (other is TagDataItem && tag.isSelected != other.tag.isSelected) add(TagSelectionMode.Selection)
        }
    }
}
