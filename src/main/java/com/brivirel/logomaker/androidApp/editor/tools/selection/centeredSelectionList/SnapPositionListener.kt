/*
 * Reports the adapter position of the centered item to a CenteredSelectionListener, either on
 * every scroll callback or only when scrolling goes idle, depending on the mode. The position
 * comes from the snap helper's findSnapView. snappedPosition holds the last reported value, so a
 * position is reported only when it differs from the previous one.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapPositionListener(
    private val snapHelper: CenteredSnapHelper,
    private var behavior: SnapNotifyMode = SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
    private var listener: CenteredSelectionListener? = null
) : RecyclerView.OnScrollListener() {

    /**
     * -1 also stands for no centered item, so that state is not reported until some real position
     * has been reported first.
     */
    private var snappedPosition: Int = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE
            && newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            dispatchSnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs for every scrolled frame; the comparison in dispatchSnapPosition keeps repeats from
        // reaching the listener.
        if (behavior == SnapNotifyMode.NOTIFY_ON_SCROLL) {
            dispatchSnapPosition(recyclerView)
        }
    }

    fun findSnapPosition(helper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager == null) return -1

        val centeredView = helper.findSnapView(layoutManager)
        if (centeredView == null) return -1
        return layoutManager.getPosition(centeredView)
    }

    fun dispatchSnapPosition(recyclerView: RecyclerView) {
        val position = findSnapPosition(snapHelper, recyclerView)
        if (snappedPosition != position) {
            snappedPosition = position
            listener?.onItemCentered(position)
        }
    }

    /**
     * Setting this to a position suppresses the next callback for that same position.
     */
    fun setSnappedPosition(snappedPosition: Int) {
        this.snappedPosition = snappedPosition
    }

    fun setListener(listener: CenteredSelectionListener?) {
        this.listener = listener
    }

    enum class SnapNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }
}
