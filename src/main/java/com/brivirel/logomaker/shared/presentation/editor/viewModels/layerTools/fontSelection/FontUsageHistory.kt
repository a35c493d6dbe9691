/*
 * Callers pass the time of each use themselves, and recentFonts hands back name and timestamp
 * pairs.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection

/**
 * Store of recently used fonts, each paired with the timestamp passed when it was added.
 */
interface FontUsageHistory {
    fun addRecentFont(fontName: String, timestamp: Long)

    val recentFonts: List<Pair<String, Long>>
}
