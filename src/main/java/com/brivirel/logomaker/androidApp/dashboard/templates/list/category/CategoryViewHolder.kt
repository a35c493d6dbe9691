/*
 * Binds a category card: the category name becomes the title and the inner list gets an adapter
 * for the category's templates. A tap on the card reports the name to onCategoryClick, and
 * template taps reach onTemplateClick through that adapter.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates.list.category

import android.view.View
import com.brivirel.logomaker.androidApp.dashboard.databinding.DashboardCardBinding
import com.brivirel.logomaker.androidApp.dashboard.templates.list.category.template.TemplateAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder

class CategoryViewHolder(
    view: View,
    private val onCategoryClick: (String) -> Unit,
    private val onTemplateClick: (Long) -> Unit
) : BaseDiffViewHolder<CategoryItem, Any>(view) {

    private val binding = DashboardCardBinding.bind(view)

    override fun bindItem(dataItem: CategoryItem, position: Int) {
        binding.title.text = dataItem.categoryViewData.name
        // A new adapter is built on every bind, so a recycled card never shows the previous
        // category's templates.
        binding.list.adapter =
            TemplateAdapter(dataItem.categoryViewData.templatesData, onTemplateClick)
        binding.root.setOnClickListener { handleCategoryClick(dataItem, it) }
    }

    private fun handleCategoryClick(dataItem: CategoryItem, view: View) {
        onCategoryClick(dataItem.categoryViewData.name)
    }

    /**
     * Payloads are dropped, so a payload rebind reaches the default bindItemWithPayloads with an
     * empty list and runs a full bindItem.
     */
    override fun mapPayloads(payLoads: List<Any>): List<Any> {
        return emptyList()
    }
}
