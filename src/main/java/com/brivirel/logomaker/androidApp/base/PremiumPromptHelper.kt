/*
 * Context helpers that open a URL in a Custom Tab or jump to the system details settings page of
 * this app or another app.
 */
package com.brivirel.logomaker.androidApp.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent

/** Create Intent for open app details system page. */
private fun Context.appDetailsSettingsIntent(appId: String): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", appId, null))

/**
 * Only the title's visibility is customised; all other Custom Tab options keep their defaults.
 */
fun Context.openCustomTab(url: String, showTitle: Boolean) {
    CustomTabsIntent.Builder()
        .setShowTitle(showTitle)
        .build()
        .launchUrl(this, Uri.parse(url))
}

/**
 * NEW_TASK lets this run from a non-Activity context; NO_HISTORY and EXCLUDE_FROM_RECENTS keep the
 * settings screen out of the back stack and recents once it is left.
 */
fun Context.startAppDetailsSettings(appId: String = packageName) {
    startActivity(appDetailsSettingsIntent(appId).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    })
}
