/*
 * Builds a diffing adapter whose only registered view type is the template row factory, which
 * passes the click callback on to each row.
 */
package com.brivirel.logomaker.androidApp.logoSelection.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

class TemplateListAdapter(onTemplateClick: (Long) -> Unit) :
    DiffRecyclerAdapter(ViewTypeDelegate.toSparseArray(TemplateViewHolderFactory(onTemplateClick)))
