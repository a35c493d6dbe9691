/*
 * Registers two view types with DiffRecyclerAdapter: category rows that pass category and template
 * clicks to the given callbacks, and the static placeholder_image_item that
 * DashboardTemplatesFragment appends after the categories.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates.list

import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.dashboard.templates.list.category.CategoryDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemDiffItem

class TemplatesListAdapter(
    onCategoryClick: (String) -> Unit,
    onTemplateClick: (Long) -> Unit
) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(
        CategoryDelegate(
            onCategoryClick = onCategoryClick,
            onTemplateClick = onTemplateClick
        ),
        StaticItemDiffItem(R.layout.placeholder_image_item)
    )
)
