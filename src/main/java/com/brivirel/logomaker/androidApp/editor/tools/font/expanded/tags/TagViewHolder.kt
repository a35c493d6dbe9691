/*
 * Shows one tag in a TextView and reports its text on click. Only the full bind is defined here,
 * so payload binds go through BaseDiffViewHolder.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags

import android.widget.TextView
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffAdapterHelper

internal class TagViewHolder(
  private val textView: TextView,
  private val clickListener: (String) -> Unit
) : BaseDiffViewHolder<TagItem, DiffAdapterHelper>(textView) {

  /**
   * Each payload becomes a new DiffAdapterHelper, so only the number of payloads carries over, not
   * their content.
   */
  override fun mapPayloads(payloads: List<Any>): List<DiffAdapterHelper> = payloads.map { DiffAdapterHelper() }

  override fun bindItem(item: TagItem, position: Int) {
    bindTag(item.tag)
    bindClickListener(item)
  }

  private fun bindClickListener(item: TagItem) {
    textView.setOnClickListener { onItemClick(item) }
  }

  private fun onItemClick(item: TagItem) {
    clickListener.invoke(item.tag)
  }

  fun bindTag(tag: String) {
    textView.text = tag
  }
}
