/*
 * Wraps one CategoryMenuData as a DiffItem. Identity is the categoryId, and content equality
 * compares the name, count and icon that the view holder displays.
 */
package com.brivirel.logomaker.androidApp.home.drawer

import com.brivirel.logomaker.androidApp.categories.data.entity.CategoryMenuData
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

class CategoryItem(
    val category: CategoryMenuData
) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is CategoryItem
                && category.categoryId == other.category.categoryId
    }

    /**
     * Changes to any other field of the category are not treated as content changes, so the row is
     * not rebound for them.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        return other is CategoryItem
                && category.name == other.category.name
                && category.count == other.category.count
                && category.icon == other.category.icon
    }

}
