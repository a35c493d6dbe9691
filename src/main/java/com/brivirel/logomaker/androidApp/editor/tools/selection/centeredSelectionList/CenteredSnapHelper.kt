/*
 * Centers list items on the scroll axis by measuring how far a child's center sits from the center
 * of the padded area and scrolling by that amount. findSnapView picks the child nearest the center
 * through findCenterView. calculateDistanceToFinalSnap then turns that child into an x/y scroll
 * offset through getDistanceToChild. ScrollListener, added in attachToRecyclerView, calls
 * snapToTargetView when scrolling goes idle, and snapToPosition centers a given adapter position
 * on demand. All of these share the cached OrientationHelper fields, and the horizontal branch is
 * chosen by comparing a helper with the cached horizontalHelper.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenteredSnapHelper() : LinearSnapHelper() {
    private var recyclerView: RecyclerView? = null
    /**
     * Set by any scroll state change that does not trigger a snap, so the next idle state snaps;
     * cleared after snapping.
     */
    private var snapPending: Boolean = false

    private val scrollListener = ScrollListener()

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Stores the view only; the scroll listener is not added here, so idle snapping needs
     * attachToRecyclerView while snapToPosition works right away.
     */
    constructor(recyclerView: RecyclerView) : this() {
        this.recyclerView = recyclerView
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Each axis gets the signed distance from the view's center to the area's center, or 0 when
     * the layout manager cannot scroll that way; this never returns null.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = getDistanceToChild(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = getDistanceToChild(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) return null
        // Vertical wins when the layout manager reports both axes scrollable; with neither, no
        // view is chosen.
        val helper = when {
            layoutManager.canScrollVertically() -> getVerticalHelper(layoutManager)
            layoutManager.canScrollHorizontally() -> getHorizontalHelper(layoutManager)
            else -> return null
        }
        return findCenterView(layoutManager, helper)
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val h = horizontalHelper
        // A cached helper is reused only while it belongs to the same layout manager; otherwise,
        // or when none exists yet, a new one is created, so the !! below always holds.
        if (h?.let { it.layoutManager != layoutManager } == true) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else if (h == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val v = verticalHelper
        if (v?.let { it.layoutManager != layoutManager } == true) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else if (v == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    fun getDistanceToChild(
        layoutManager: RecyclerView.LayoutManager,
        view: View,
        helper: OrientationHelper
    ): Int {
        // The horizontal branch runs only when helper equals the cached horizontalHelper, so
        // callers must pass a helper from getHorizontalHelper; any other helper is measured on y.
        // View x and y include translation, so a moved child is measured where it is drawn.
        var viewPos = when(helper) {
            horizontalHelper -> view.x + view.width / 2
            else -> view.y + view.height / 2
        }.toInt()

        // Example: startAfterPadding 16 and totalSpace 300 give a center of 166; a child at x 200
        // with width 60 has its center at 230, so the result is 64 and scrolling by +64 brings it
        // to the center. Without clipToPadding the center is half of end.
        val half = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + (helper.totalSpace / 2)
        } else {
            helper.end / 2
        }
        val distance = viewPos - half
        return distance
    }

    // Returns the child whose center is closest to the center of the helper's area.
    fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        val center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + (helper.totalSpace / 2)
        } else {
            helper.end / 2
        }

        var minDistance = Int.MAX_VALUE
        var closestChild: View? = null
        // Ties keep the earlier child, since only a strictly smaller distance replaces the choice.
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)!!
            val childCenter = when(helper) {
                horizontalHelper -> child.x + child.width / 2
                else -> child.y + child.height / 2
            }.toInt()
            val distance = Math.abs(childCenter - center)
            if (distance < minDistance) {
                minDistance = distance
                closestChild = child
            }
        }

        return closestChild
    }

    fun snapToPosition(position: Int, smooth: Boolean) {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager ?: return

        // The view holder exists only when the item is laid out, and only then can the exact
        // centering offset be measured.
        val itemVH = rv.findViewHolderForAdapterPosition(position)
        if (itemVH != null) {
            val distances = calculateDistanceToFinalSnap(lm, itemVH.itemView)!!
            if (smooth) {
                rv.smoothScrollBy(distances[0], distances[1])
            } else {
                rv.scrollBy(distances[0], distances[1])
            }
        } else {
            // Items that are not laid out are only scrolled into view here, with no centering
            // offset applied.
            if (smooth) {
                rv.smoothScrollToPosition(position)
            } else {
                rv.scrollToPosition(position)
            }
        }
    }

    /**
     * Works on the view passed in rather than the stored one, so the scroll listener can pass its
     * own argument.
     */
    fun snapToTargetView(recyclerView: RecyclerView, smooth: Boolean) {
        val layoutManager = recyclerView.layoutManager ?: return
        val targetView = findSnapView(layoutManager) ?: return
        val distances = calculateDistanceToFinalSnap(layoutManager, targetView)
        distances?.let {
            if (smooth) {
                recyclerView.smoothScrollBy(it[0], it[1])
            } else {
                recyclerView.scrollBy(it[0], it[1])
            }
        }
    }

    // Snaps to the centered child when scrolling becomes idle after an earlier state change.
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // A smooth snap changes the scroll state itself, which sets snapPending again, so once
            // it settles the next idle state snaps once more from the new position.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
                snapToTargetView(recyclerView, true)
                snapPending = false
            } else {
                snapPending = true
            }
        }
    }
}
