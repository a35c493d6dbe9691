/*
 * Sets horizontal spacing for items in a horizontal RecyclerView, with separate outer spacing at
 * the first and last positions. Each item gets half the middle spacing on each inner side, so the
 * gaps between neighbors add up to roughly the full middle spacing.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
  private val firstSpacing: Int,
  middleSpacing: Int,
  private val lastSpacing: Int
) : RecyclerView.ItemDecoration() {

  /**
   * Takes the middle spacing resource first, unlike the primary constructor, so named arguments
   * guard against swapping values.
   */
  constructor(
    resources: Resources,
    @DimenRes middleSpacingRes: Int,
    @DimenRes firstSpacingRes: Int,
    @DimenRes lastSpacingRes: Int
  ) : this(
    firstSpacing = resources.getDimensionPixelOffset(firstSpacingRes),
    middleSpacing = resources.getDimensionPixelOffset(middleSpacingRes),
    lastSpacing = resources.getDimensionPixelOffset(lastSpacingRes)
  )

  private enum class ItemPosition {
    FIRST, MIDDLE, LAST
  }

  /**
   * Integer division drops an odd pixel; for example, a middle spacing of 9 gives a margin of 4,
   * so neighbors are 8 pixels apart.
   */
  private val margin = middleSpacing / 2

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    when (getItemPosition(parent, view)) {
      ItemPosition.FIRST -> {
        outRect.left = firstSpacing
        outRect.right = margin
      }
      ItemPosition.MIDDLE -> {
        outRect.left = margin
        outRect.right =  margin
      }
      ItemPosition.LAST -> {
        outRect.left = margin
        outRect.right = lastSpacing
      }
    }
  }

  private fun getItemPosition(parent: RecyclerView, view: View): ItemPosition {
    val position = parent.getChildAdapterPosition(view)
    // With no adapter this is -1, so no real position matches it. With one item, position 0
    // matches FIRST before LAST, so lastSpacing is never applied.
    val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
    return when (position) {
      0 -> ItemPosition.FIRST
      lastPosition -> ItemPosition.LAST
      else -> ItemPosition.MIDDLE
    }
  }
}
