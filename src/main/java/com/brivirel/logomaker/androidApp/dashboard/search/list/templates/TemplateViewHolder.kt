/*
 * Binds a template card: loads its image URL into the first image with Glide, forwards clicks on
 * it as the template id, and shows the second image only for templates that are not free.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.templates

import android.view.View
import com.brivirel.logomaker.androidApp.dashboard.databinding.DashboardImagesBinding
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.bumptech.glide.Glide

class TemplateViewHolder(view: View, private val onTemplateClick: (itemId: Long) -> Unit) :
    BaseDiffViewHolder<TemplateDataItem, Any>(view) {

    private val binding = DashboardImagesBinding.bind(view)

    /**
     * Payloads are ignored, always mapped to an empty list.
     */
    override fun mapPayloads(payLoads: List<Any>): List<Any> {
        return emptyList()
    }

    override fun bindItem(dataItem: TemplateDataItem, position: Int) {
        with(binding) {
            // Clips the image to its view outline.
            firstImage.clipToOutline = true
            Glide.with(itemView.context)
                .load(dataItem.data.imageUrl)
                .into(firstImage)
            firstImage.setOnClickListener { onTemplateClick(dataItem.data.id) }
            secondImage.visibility =
                if (dataItem.data.isFree) View.GONE else View.VISIBLE
        }
    }
}
