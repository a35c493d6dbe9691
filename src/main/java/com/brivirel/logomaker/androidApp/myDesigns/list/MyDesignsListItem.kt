/*
 * Adapts a design for the diff-based list adapter: identity is the database id, and a card counts
 * as changed only when its thumbnail path or pro badge differs.
 */
package com.brivirel.logomaker.androidApp.myDesigns.list

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.myDesigns.data.MyDesignsDocument

class MyDesignsListItem(val document: MyDesignsDocument) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is MyDesignsListItem && document.id == other.document.id
    }

    /**
     * A change to the name alone is not a content change, since only thumbnailUrl and displayPro
     * are compared.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        return other is MyDesignsListItem && document.thumbnailUrl == other.document.thumbnailUrl
                && document.displayPro == other.document.displayPro
    }

}
