/*
 * Lets the diff adapter compare category cards: two items are the same card when their ids match,
 * and their contents are equal when their templatesData are equal.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates.list.category

import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoryViewData
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

class CategoryItem(val categoryViewData: CategoryViewData) : DiffItem {
    override fun areContentsTheSame(other: DiffItem): Boolean {
        // The name is not compared, so a renamed category with equal templatesData is not rebound.
        return other is CategoryItem && categoryViewData.templatesData == other.categoryViewData.templatesData
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is CategoryItem && categoryViewData.id == other.categoryViewData.id
    }
}
