/*
 * A list item identified only by its integer id; any two static items count as having equal
 * contents, so only the id tells them apart.
 */
package com.brivirel.logomaker.androidApp.diffAdapter.staticItem

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

class StaticItem(val itemId: Int) : DiffItem {
    override fun areContentsTheSame(other: DiffItem): Boolean {
        return other is StaticItem
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is StaticItem && other.itemId == itemId
    }
}
