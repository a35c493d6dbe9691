/*
 * Diff data for one font row. Rows are identified by their list index and compared by selection
 * state and font. The payload list names the parts that changed, so that the holder redraws only
 * those parts.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.editor.tools.font.FontUpdateType
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontSelectionViewModel.UIFont

class FontItem(
    private val index: Int,
    val font: UIFont,
    val selected: Boolean
) : DiffItem {

    /**
     * Identity is the position, not the font, so a different font landing at the same index counts
     * as a content change of that row rather than a move.
     */
    override fun areItemsTheSame(other: DiffItem) = other is FontItem && other.index == index

    override fun areContentsTheSame(other: DiffItem) =
        other is FontItem && other.selected == selected && other.font == font

    /**
     * For example, if a row becomes selected and its isFree flag flips, this returns
     * [SelectionUpdate, PremiumUpdate]. If the other item is not a FontItem, the list is empty.
     */
    override fun getChangePayloads(other: DiffItem): List<FontUpdateType> {
        val changes = ArrayList<FontUpdateType>()
        if (other is FontItem) {
            if (this.selected != other.selected) {
                changes.add(FontUpdateType.SelectionUpdate)
            }
            if (this.font.font != other.font.font || this.font.displayName != other.font.displayName) {
                changes.add(FontUpdateType.FontUpdate)
            }
            if (this.font.isFree != other.font.isFree) {
                changes.add(FontUpdateType.PremiumUpdate)
            }
        }

        return changes
    }

}
