/*
 * Binds a CategoryItem into the home_item layout through view binding. The name goes to the title,
 * the count as text to the subtitle, and Glide loads the icon. A click on the row reports the
 * category's name to the callback.
 */
package com.brivirel.logomaker.androidApp.home.drawer

import android.view.View
import com.bumptech.glide.Glide
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.home.databinding.HomeItemBinding

class CategoryViewHolder(
    view: View,
    private val onItemClick: (slug: String) -> Unit
) : BaseDiffViewHolder<CategoryItem, Any>(view) {

    private val binding = HomeItemBinding.bind(view)

    override fun mapPayloads(payLoads: List<Any>): List<Any> {
        return emptyList()
    }

    override fun bindItem(dataItem: CategoryItem, position: Int) {
        binding.titleView.text = dataItem.category.name
        binding.subtitleView.text = dataItem.category.count.toString()
        Glide.with(itemView.context)
            .load(dataItem.category.icon)
            .into(binding.iconView)

        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now rather than an earlier one.
        binding.root.setOnClickListener {
            onItemClick(dataItem.category.name)
        }

    }
}
