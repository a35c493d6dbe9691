/*
 * Binds one template thumbnail: the start margin depends on position, and Glide loads imageUrl
 * into secondImage, which reports the template id when tapped. firstImage is shown only for
 * templates that are not free.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates.list.category.template

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.dashboard.DashboardDimens
import com.brivirel.logomaker.androidApp.dashboard.data.entity.TemplateViewData
import com.brivirel.logomaker.androidApp.dashboard.databinding.DashboardImageFrameBinding
import com.bumptech.glide.Glide

class TemplateViewHolder(
    view: View,
    private val onTemplateClick: (Long) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = DashboardImageFrameBinding.bind(view)

    fun bindTemplate(data: TemplateViewData, isFirst: Boolean) {
        binding.secondImage.clipToOutline = true
        // The cast throws unless the parent supplies MarginLayoutParams; the margin is set on
        // every bind because a recycled holder may have shown the first item.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // getDimension returns pixels as a float and toInt truncates, e.g. 12.75 becomes 12.
        layoutParams.marginStart = itemView.context.resources.getDimension(
            if (isFirst) DashboardDimens.firstItemMarginStart else DashboardDimens.itemMarginStart
        ).toInt()
        binding.secondImage.setOnClickListener { handleTemplateClick(data, it) }
        Glide.with(itemView.context)
            .load(data.imageUrl)
            .into(binding.secondImage)
        // Both branches are set explicitly so a recycled holder never keeps the previous
        // template's visibility.
        binding.firstImage.visibility = if (data.isFree) View.GONE else View.VISIBLE
    }

    private fun handleTemplateClick(data: TemplateViewData, view: View) {
        onTemplateClick(data.id)
    }
}
