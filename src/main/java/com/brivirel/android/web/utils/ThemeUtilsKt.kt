package com.brivirel.android.web.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/**
 * Get the night mode state of the configuration.
 */
fun Configuration.getNightModeBits(): Int {
    // Keeps only the night bits of uiMode, e.g. UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO, dropping
    // the UI type bits.
    return uiMode and Configuration.UI_MODE_NIGHT_MASK
}

/**
 * Whether the app shows a dark theme: follows the default night mode of [AppCompatDelegate]
 * and falls back to the system [Configuration] when that mode is unset, follows the system
 * or depends on the battery saver.
 */
fun Context.isDarkTheme(): Boolean {
    // The AppCompat default night mode takes precedence; the system configuration is consulted
    // only for modes that defer to it.
    return when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        // These modes defer to the system, so the current resources configuration decides.
        AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY ->
            resources.configuration.getNightModeBits() == Configuration.UI_MODE_NIGHT_YES
        else -> false
    }
}
