/*
 * Builds the diff adapter with the design-card factory as its only view-type delegate, converted
 * into the sparse array the base adapter takes.
 */
package com.brivirel.logomaker.androidApp.myDesigns.list

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

internal class MyDesignsAdapter(listener: DesignItemListener) :
    DiffRecyclerAdapter(ViewTypeDelegate.toSparseArray(MyDesignViewHolderFactory(listener)))
