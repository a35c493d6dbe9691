/*
 * A diff-based adapter for the drawer with two view types: category rows from CategoryDelegate,
 * which receives the click callback, and a static header inflated from drawer_header.
 */
package com.brivirel.logomaker.androidApp.home.drawer

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemDiffItem
import com.brivirel.logo.maker.R

class DrawerAdapter(
    onItemClick: (slug: String) -> Unit
) : DiffRecyclerAdapter(
    ViewTypeDelegate
        .toSparseArray(
            CategoryDelegate(onItemClick),
            StaticItemDiffItem(R.layout.drawer_header)
        )
)
