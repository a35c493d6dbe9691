/*
 * Describes one style row for diffing: rows with the same title resource count as the same item,
 * and a different image or selection state counts as changed content.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

class StyleItem(
    val titleResId: Int,
    val imageResId: Int,
    val selected: Boolean,
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem): Boolean = other is StyleItem
            && this.titleResId == other.titleResId

    override fun areContentsTheSame(other: DiffItem): Boolean = other is StyleItem
            && this.imageResId == other.imageResId
            && this.selected == other.selected
}
