/*
 * Binds one template row: Glide loads the template image into the left image, a tap reports the
 * template id, and the right image is shown only for templates that are not free.
 */
package com.brivirel.logomaker.androidApp.logoSelection.adapter

import android.view.View
import androidx.core.view.isVisible
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.logoSelection.databinding.LogoSelectionItemBinding
import com.bumptech.glide.Glide

class TemplateViewHolder(
    view: View,
    private val onTemplateClick: (Long) -> Unit
) : BaseDiffViewHolder<TemplateDataItem, Any>(view) {
    private val binding: LogoSelectionItemBinding = LogoSelectionItemBinding.bind(view)
    override fun bindItem(dataItem: TemplateDataItem, position: Int) = with(binding.imageLeft) {
        clipToOutline = true
        Glide.with(itemView.context)
            .load(dataItem.template.imageUrl)
            .into(this)

        // The listener is set again on every bind, so a recycled view reports the id of the item
        // it currently shows.
        setOnClickListener {
            onTemplateClick.invoke(dataItem.template.id)
        }

        binding.imageRight.isVisible = !dataItem.template.isFree
    }

    /**
     * No payloads are kept, so this row has no partial-update data.
     */
    override fun mapPayloads(payLoads: List<Any>): List<Any> = emptyList()
}
