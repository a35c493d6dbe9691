/*
 * Shows or hides one banner view in step with a list's vertical scroll, through the RecyclerView
 * scroll callback.
 */
package com.brivirel.logomaker.androidApp.dashboard

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/**
 * The premium banner of a dashboard list: it moves out of the way while the list scrolls down and
 * comes back when it scrolls up.
 */
open class PremiumBanner(private val bannerView: View) : RecyclerView.OnScrollListener() {

    fun show() {
        bannerView.isVisible = true
    }

    fun hide() {
        bannerView.isVisible = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is the scroll in pixels: positive, scrolling down, hides; negative shows; zero, as
        // after a layout pass, changes nothing.
        if (dy > 0) hide() else if (dy < 0) show()
    }
}

/**
 * The banner of the templates list, attached to the list while the user is not premium.
 */
class PremiumBannerHolder(bannerView: View) : PremiumBanner(bannerView)
