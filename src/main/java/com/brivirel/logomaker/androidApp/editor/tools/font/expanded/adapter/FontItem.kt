/*
 * Wraps one font entry for the diffing adapter: rows match by itemId, contents match by the whole
 * UIFont, and change payloads tell FontViewHolder which parts to rebind.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.editor.tools.font.FontUpdateType
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.ExpandedFontSelectionViewModel

data class FontItem(
  val itemId: Int,
  val font: ExpandedFontSelectionViewModel.UIFont,
) : DiffItem {
  override fun areItemsTheSame(other: DiffItem): Boolean =
    other is FontItem && other.itemId == this.itemId

  override fun areContentsTheSame(other: DiffItem): Boolean =
    other is FontItem && other.font == this.font

  /**
   * One call can add both payloads. When other is not a FontItem, nothing is added and an empty
   * list is returned.
   */
  override fun getChangePayloads(other: DiffItem): List<FontUpdateType> {
    val list = mutableListOf<FontUpdateType>()
    if (other is FontItem) {
      if (this.font.isSelected != other.font.isSelected) {
        list += FontUpdateType.SelectionUpdate
      }

      if (this.font != other.font) {
        list += FontUpdateType.FontUpdate
      }
    }
    return list
  }
}
