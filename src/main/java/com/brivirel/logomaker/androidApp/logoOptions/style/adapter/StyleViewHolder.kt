/*
 * Renders a style row into the options header layout and reports clicks by the row's title
 * resource ID. Selection is drawn as a foreground overlay plus a swapped background on the right
 * icon.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.logoOptions.StyleImageRes
import com.brivirel.logomaker.androidApp.logoOptions.databinding.LogoOptionsHeaderBinding

class StyleViewHolder(
    view: View,
    private val onItemClick: (id: Int) -> Unit,
) : BaseDiffViewHolder<StyleItem, Any>(view) {
    val binding = LogoOptionsHeaderBinding.bind(view)

    init {
        // Clips the row's drawing to its outline, so content stays inside the background's shape.
        itemView.clipToOutline = true
    }

    override fun mapPayloads(payLoads: List<Any>): List<Any> = emptyList()

    override fun bindItem(dataItem: StyleItem, position: Int) {
        // Set again on every bind so a recycled holder reports the item it currently shows, not an
        // earlier one.
        binding.root.setOnClickListener { onItemClicked(dataItem, it) }
        with(itemView.context) {
            binding.leftIconView.setImageResource(dataItem.imageResId)
            binding.titleView.text = getText(dataItem.titleResId)
            applySelection(binding, dataItem.selected)
        }
    }

    private fun onItemClicked(dataItem: StyleItem, view: View) {
        onItemClick(dataItem.titleResId)
    }

    private fun applySelection(binding: LogoOptionsHeaderBinding, selected: Boolean) {
        binding.root.foreground = if (selected) {
            ResourcesCompat.getDrawable(
                itemView.resources,
                StyleImageRes.selectedForeground,
                itemView.context.theme,
            )
        } else {
            // Clearing the foreground stops a recycled holder from keeping a previous row's
            // selection overlay.
            null
        }
        val bgRes = if (selected) {
            StyleImageRes.selectedBackground
        } else {
            StyleImageRes.unselectedBackground
        }
        binding.rightIconView.setBackgroundResource(bgRes)
    }
}
