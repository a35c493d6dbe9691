/*
 * Builds a diffing recycler adapter from one style-row view type delegate, which forwards row
 * clicks to onItemClick.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

class StyleAdapter(onItemClick: (id: Int) -> Unit) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(
        StyleAdapterFactory(onItemClick)
    )
)
