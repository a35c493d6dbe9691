/*
 * Shows one font row in a TextView. A full bind sets the display name, the typeface loaded through
 * FontManager and an end-side icon. A payload bind redoes only the parts named by the
 * FontUpdateType values. Every bind re-attaches the click listener, so a click reports the font
 * name of the item bound last.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter

import android.widget.TextView
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.editor.DrawableRes
import com.brivirel.logomaker.androidApp.editor.FontManager
import com.brivirel.logomaker.androidApp.editor.tools.font.FontUpdateType
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.ExpandedFontSelectionViewModel

internal class FontViewHolder(
  private val textView: TextView,
  private val clickListener: (String) -> Unit
) : BaseDiffViewHolder<FontItem, FontUpdateType>(textView) {

  /**
   * Only the first payload is read, cast to a list to match the List<FontUpdateType> that
   * FontItem.getChangePayloads returns. Any further payloads are ignored, and a missing first
   * payload yields an empty list.
   */
  override fun mapPayloads(payloads: List<Any>): List<FontUpdateType> =
    (payloads.getOrNull(0) as List<*>?)?.filterIsInstance<FontUpdateType>() ?: emptyList()

  override fun bindItem(item: FontItem, position: Int) {
    bindFont(item.font)
    bindSelectionIcon(item.font.isSelected, item.font.isPro)
    bindClickListener(item)
  }

  override fun bindItemWithPayloads(item: FontItem, payloads: List<FontUpdateType>, position: Int) {
    // Done before the payload loop because the listener captures the item, and a payload bind
    // brings a newer item even when no payload concerns the click.
    bindClickListener(item)

    payloads.forEach { type ->
      when (type) {
        FontUpdateType.FontUpdate -> bindFont(item.font)
        // A PremiumUpdate goes through the same icon path as a selection change, since the icon
        // depends on both flags.
        FontUpdateType.SelectionUpdate, FontUpdateType.PremiumUpdate -> bindSelectionIcon(item.font.isSelected, item.font.isPro)
      }
    }
  }

  private fun bindClickListener(item: FontItem) {
    textView.setOnClickListener { onItemClick(item) }
  }

  private fun onItemClick(item: FontItem) {
    clickListener.invoke(item.font.font.name)
  }

  private fun bindSelectionIcon(isSelected: Boolean, isPro: Boolean) {
    // Selection wins over the pro flag: a selected pro font gets only the first drawable. With
    // neither flag set, 0 clears the end drawable.
    val drawable = when {
      isSelected -> DrawableRes.e
      isPro -> DrawableRes.o
      else -> 0
    }
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
  }

  private fun bindFont(fontUiModel: ExpandedFontSelectionViewModel.UIFont) {
    textView.text = fontUiModel.displayName
    textView.typeface = FontManager.getTypeface(textView.resources, fontUiModel.font)
  }

}
