package com.brivirel.logomaker.androidApp.logoOptions.style.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegates

/**
 * Only one view type is registered, so every item in this adapter must be a StyleItem.
 */
class StyleAdapter(onItemClick: (id: Int) -> Unit) : DiffRecyclerAdapter(
    ViewTypeDelegates.createDelegatesMap(
        StyleAdapterFactory(onItemClick)
    )
)
