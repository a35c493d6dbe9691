/*
 * A plain adapter over a fixed template list. Each row inflates the image frame layout, and
 * binding tells the holder whether it is at position 0.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates.list.category.template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.dashboard.LayoutIds
import com.brivirel.logomaker.androidApp.dashboard.data.entity.TemplateViewData

class TemplateAdapter(
    private val data: List<TemplateViewData>,
    private val onTemplateClick: (Long) -> Unit
) : RecyclerView.Adapter<TemplateViewHolder>() {

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        // Only position 0 counts as first; for example, position 0 gets the first-item start
        // margin and positions 1 and up get the regular one.
        holder.bindTemplate(data[position], position == 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.dashboardImageFrame, parent, false)
        return TemplateViewHolder(view, onTemplateClick)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
