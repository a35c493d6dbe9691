/*
 * Shows one tool tab as a TextView with the tool's label and an icon above it, both tinted with
 * the selected or unselected text color. A full bind sets the label, icon and tint. A
 * SelectionUpdate payload only re-tints, reading dataItem.selected at that moment.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.editor.EditorColorIds
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.SelectionAdapterEvent

/**
 * Stateless ViewHolder representing item of tool tab list
 */
class TabViewHolder(view: TextView, private val clickListener: (Int) -> Unit) :
    BaseDiffViewHolder<TabItem, SelectionAdapterEvent>(view) {
    private val labelView: TextView = view

    /**
     * The first payload must be a List, which is why ToolSelectionController wraps its event;
     * entries that are not SelectionAdapterEvent are dropped.
     */
    override fun mapPayloads(payLoads: List<Any>): List<SelectionAdapterEvent> =
        payLoads.firstOrNull()?.let {
            (it as List<*>).filterIsInstance(SelectionAdapterEvent::class.java)
        } ?: emptyList()

    override fun bindItem(dataItem: TabItem, itemPosition: Int) {
        labelView.apply {
            setText(dataItem.tool.stringResId)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                dataItem.tool.iconResId,
                0,
                0
            )
        }
        // Tinting comes after the icon is set, so the new drawable is the one that gets tinted.
        applyTint(labelView, dataItem.selected)
        bindClickListener()
    }

    override fun bindItemWithPayloads(
        dataItem: TabItem,
        payloads: List<SelectionAdapterEvent>,
        itemPosition: Int
    ) {
        bindClickListener()
        payloads.forEach {
            when (it) {
                SelectionAdapterEvent.SelectionUpdate -> applyTint(labelView, dataItem.selected)
            }
        }
    }

    private fun bindClickListener() {
        labelView.setOnClickListener { clickListener(adapterPosition) }
    }

    private fun applyTint(view: TextView, selected: Boolean) {
        val colorRes = if (selected) {
            EditorColorIds.selectedTextColor
        } else {
            EditorColorIds.unselectedTextColor
        }
        val color = ResourcesCompat.getColor(view.resources, colorRes, null)
        view.setTextColor(color)
        // compoundDrawables holds four slots, and any of them may be null, hence the safe call.
        view.compoundDrawables.forEach {
            it?.setTint(color)
        }
    }

}
