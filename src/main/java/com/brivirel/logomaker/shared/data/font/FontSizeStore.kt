/*
 * Keeps a font-usage history in Settings, one entry per font name, whose Long value is that font's
 * last-use timestamp.
 */
package com.brivirel.logomaker.shared.data.font

import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontUsageHistory
import com.russhwolf.settings.Settings

class FontSizeStore(
    private val settings: Settings
) : FontUsageHistory {

    /**
     * Treats every key in these settings as a font name, so each stored key is listed once; order
     * follows the settings' key set.
     */
    override val recentFonts: List<Pair<String, Long>>
        get() = settings.keys.map { fontName ->
            fontName to settings.getLong(fontName, 0L)
        }

    override fun addRecentFont(fontName: String, timestamp: Long) {
        // Reusing a name overwrites its timestamp rather than adding a second entry.
        settings.putLong(fontName, timestamp)
    }

}
