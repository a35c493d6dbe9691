/*
 * Builds the category list adapter from one row delegate and passes each row's click on as that
 * category's id.
 */
package com.brivirel.logomaker.androidApp.logoOptions.category.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

internal class CategoryAdapter(onItemClick: (Long) -> Unit) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(CategoryItemDelegate(onItemClick))
)
