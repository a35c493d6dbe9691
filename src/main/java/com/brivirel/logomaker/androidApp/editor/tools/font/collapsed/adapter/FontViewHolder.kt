/*
 * Draws one font row: the display name set in its own typeface, a highlight background while the
 * row is selected, and an icon for fonts that are not free. A full bind sets every part. A payload
 * bind redraws only the parts its FontUpdateType values name, and rebinds the click listener each
 * time.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.editor.DrawableRes
import com.brivirel.logomaker.androidApp.editor.FontManager
import com.brivirel.logomaker.androidApp.editor.databinding.EditorLabelImageBinding
import com.brivirel.logomaker.androidApp.editor.tools.font.FontUpdateType
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontSelectionViewModel.UIFont

class FontViewHolder(
    view: View,
    private val onClickListener: (String) -> Unit
) : BaseDiffViewHolder<FontItem, FontUpdateType>(view) {

    private val selectedBackground =
        ResourcesCompat.getDrawable(view.resources, DrawableRes.bg_selected_font, null)
    private val binding = EditorLabelImageBinding.bind(view)

    override fun mapPayloads(payLoads: List<Any>): List<FontUpdateType> {
        // Only the first payload is read and is expected to be a list; entries that are not
        // FontUpdateType are dropped. A missing payload gives an empty list.
        val payload = payLoads.getOrNull(0)
        return (payload as List<*>?)?.filterIsInstance(FontUpdateType::class.java) ?: emptyList()
    }

    override fun bindItem(dataItem: FontItem, position: Int) {
        bindFont(dataItem.font)
        updateBackground(dataItem.selected)
        setItemClickListener(dataItem)
        setPremiumVisibility(dataItem.font.isFree)
    }

    override fun bindItemWithPayloads(
        dataItem: FontItem,
        payloads: List<FontUpdateType>,
        position: Int
    ) {
        // Rebound on every bind, even with no payloads, so that a tap reports the font of the
        // current item rather than the font captured by an earlier bind.
        setItemClickListener(dataItem)
        payloads.forEach { type ->
            when (type) {
                FontUpdateType.FontUpdate -> bindFont(dataItem.font)
                FontUpdateType.SelectionUpdate -> updateBackground(dataItem.selected)
                FontUpdateType.PremiumUpdate -> setPremiumVisibility(dataItem.font.isFree)
            }
        }
    }

    private fun bindFont(font: UIFont) {
        with(binding.label) {
            text = font.displayName
            // FontManager turns the font into a Typeface, so each name is drawn in its own
            // typeface.
            typeface = FontManager.getTypeface(resources, font.font)
        }
    }

    private fun updateBackground(selected: Boolean) {
        // A null background removes the highlight when the row is deselected.
        binding.label.background = if (selected) selectedBackground else null
    }

    private fun setItemClickListener(dataItem: FontItem) {
        binding.label.setOnClickListener {
            onClickListener(dataItem.font.font.name)
        }
    }

    private fun setPremiumVisibility(isFree: Boolean) {
        // The icon is shown only for fonts that are not free.
        binding.icon.isVisible = !isFree
    }
}
