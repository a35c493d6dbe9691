/*
 * Wraps one tag for the diffing adapter: rows match by itemId, contents match by tag text, and
 * change payloads come from the DiffItem default.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem

internal class TagItem(
  val itemId: Int,
  val tag: String
) : DiffItem {
  override fun areItemsTheSame(other: DiffItem): Boolean = other is TagItem && other.itemId == this.itemId
  override fun areContentsTheSame(other: DiffItem): Boolean = other is TagItem && other.tag == this.tag
  override fun getChangePayloads(other: DiffItem): List<Any> = super.getChangePayloads(other)
}
