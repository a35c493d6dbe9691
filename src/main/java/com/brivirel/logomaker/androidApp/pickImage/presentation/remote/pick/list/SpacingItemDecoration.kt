/*
 * Adds the same inset on all four sides of every item in a RecyclerView.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An even gap of spacingPx around every cell of the grid: half on each side of a cell, so two
 * neighbours add up to one full gap.
 */
class SpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division drops an odd pixel: a spacingPx of 5 gives 2 per side, so two cells end
        // up 4 px apart.
        val half = spacingPx / 2
        outRect.set(half, half, half, half)
    }
}
