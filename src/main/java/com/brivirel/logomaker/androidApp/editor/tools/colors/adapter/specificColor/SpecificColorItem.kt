/*
 * Models one swatch row for the diff adapter: the color is the identity, and the mutable selection
 * flag is the content. A change in selection is reported as a SelectionUpdate payload, so only
 * that row is redrawn.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.SelectionAdapterEvent
import com.brivirel.logomaker.shared.domain.entity.Color

/**
 * Selectable specific color item
 */
class SpecificColorItem(
  val color: Color,
  selected: Boolean
) : DiffItem {

  /**
   * Current mutable selection state.
   * It will be reflected in the payLoad
   */
  var selected = selected

  /**
   * Checks only the selection flag; the color is assumed equal because this is asked only after
   * areItemsTheSame matched.
   */
  override fun areContentsTheSame(other: DiffItem): Boolean {
    return other is SpecificColorItem && other.selected == selected
  }

  override fun areItemsTheSame(other: DiffItem): Boolean {
    return other is SpecificColorItem && other.color == color
  }

  /**
   * Returns an empty list when nothing relevant changed or the other item is of another type.
   * Otherwise it returns a single SelectionUpdate.
   */
  override fun getChangePayloads(other: DiffItem): List<SelectionAdapterEvent> {
    val payloads = ArrayList<SelectionAdapterEvent>()
    if (other is SpecificColorItem) {
      if (selected != other.selected) {
        payloads.add(SelectionAdapterEvent.SelectionUpdate)
      }
    }

    return payloads
  }
}
