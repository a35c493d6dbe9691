/*
 * Two RecyclerView extensions pair a PremiumBannerHolder with the list's scroll events: addHeader
 * registers and shows it, and removeHeader only unregisters it and leaves it shown.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates

import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.dashboard.PremiumBannerHolder

/**
 * Shows the banner and lets it follow this list's scrolling; adding it twice keeps one listener.
 */
fun RecyclerView.addHeader(banner: PremiumBannerHolder) {
    removeOnScrollListener(banner)
    addOnScrollListener(banner)
    banner.show()
}

fun RecyclerView.removeHeader(banner: PremiumBannerHolder) {
    removeOnScrollListener(banner)
}
