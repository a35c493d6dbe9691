/*
 * Builds a diff-based list adapter with a single TemplateDelegate that forwards the clicked
 * template's id to the callback.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.templates

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

class TemplateAdapter(onTemplateClick: (itemId: Long) -> Unit) :
    DiffRecyclerAdapter(ViewTypeDelegate.toSparseArray(TemplateDelegate(onTemplateClick)))
