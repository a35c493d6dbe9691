/*
 * Wraps a template for diffing: items match by id, and contents count as equal while the image URL
 * is the same.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.templates

import com.brivirel.logomaker.androidApp.dashboard.data.entity.TemplateViewData
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

class TemplateDataItem(val data: TemplateViewData) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // False for any other DiffItem type.
        return other is TemplateDataItem && other.data.id == data.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return other is TemplateDataItem && other.data.imageUrl == data.imageUrl
    }
}
