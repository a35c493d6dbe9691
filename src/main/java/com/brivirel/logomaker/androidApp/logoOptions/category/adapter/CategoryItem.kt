/*
 * Category row model that the diff adapter compares in two steps: identity by id alone, then
 * contents by name, icon and selected flag.
 */
package com.brivirel.logomaker.androidApp.logoOptions.category.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

internal class CategoryItem(
    val id:Long,
    val name:String,
    val icon:String,
    val selected:Boolean
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is CategoryItem && id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // A change to selected alone makes the contents differ, for example id 5 going from
        // unselected to selected.
        return other is CategoryItem && name == other.name && icon == other.icon && selected == other.selected
    }
}
