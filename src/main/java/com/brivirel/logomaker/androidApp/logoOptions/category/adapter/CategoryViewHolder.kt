/*
 * Binds one category row. A click reports the item's id, Glide loads the icon string into the
 * first image, and the label shows the name. The selected flag sets the icon tint, the row
 * background and the second icon's background, and mapPayloads drops every payload it receives.
 */
package com.brivirel.logomaker.androidApp.logoOptions.category.adapter

import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.logoOptions.LogoOptionsIds
import com.brivirel.logomaker.androidApp.logoOptions.StyleImageRes
import com.brivirel.logomaker.androidApp.logoOptions.databinding.LogoOptionsItemBinding
import com.bumptech.glide.Glide

internal class CategoryViewHolder(
    view: View,
    private val onItemClick: (Long) -> Unit
) : BaseDiffViewHolder<CategoryItem, Any>(view) {

    private val binding = LogoOptionsItemBinding.bind(view)

    override fun mapPayloads(payLoads: List<Any>): List<Any> {
        return emptyList()
    }

    override fun bindItem(item: CategoryItem, position: Int) {
        // The listener is set again on each bind, so it captures the current item's id rather than
        // the id of the row this holder showed before recycling.
        binding.root.setOnClickListener {
            onItemClick.invoke(item.id)
        }
        Glide.with(itemView.context)
            .load(item.icon)
            .into(binding.firstIconView)

        binding.labelView.text = item.name

        updateSelection(binding, item.selected)
    }

    private fun updateSelection(binding: LogoOptionsItemBinding, selected: Boolean) {
        //  icon color
        val optionsId =
            if (selected) LogoOptionsIds.selectedIconColor else LogoOptionsIds.defaultIconColor
        // The theme-aware getColor overload used here needs API level 23 or higher.
        val color = itemView.resources.getColor(optionsId, itemView.context.theme)
        binding.firstIconView.setColorFilter(color)

        // background
        val backgroundRes =
            if (selected) StyleImageRes.selectedBackground else 0
        // Resource 0 removes the background, so an unselected row loses any highlight left over
        // from a recycled selected row.
        binding.root.setBackgroundResource(backgroundRes)

        // icon background
        val iconBackgroundRes =
            if (selected) StyleImageRes.selectedIconBackground else StyleImageRes.unselectedIconBackground
        binding.secondIconView.setBackgroundResource(iconBackgroundRes)
    }
}
