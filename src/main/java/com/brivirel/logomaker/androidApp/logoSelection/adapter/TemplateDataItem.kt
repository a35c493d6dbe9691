/*
 * Wraps a template for the diffing adapter: two items are the same row when their template ids
 * match, and have the same contents when their image URLs match.
 */
package com.brivirel.logomaker.androidApp.logoSelection.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData

class TemplateDataItem(val template: TemplateViewData) : DiffItem {
    override fun areContentsTheSame(other: DiffItem): Boolean {
        return other is TemplateDataItem && template.imageUrl == other.template.imageUrl
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is TemplateDataItem && template.id == other.template.id
    }
}
