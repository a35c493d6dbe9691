/*
 * Opens or shares the app's Play Store listing. Both entry points build a StoreLinks pair from the
 * context's package name. rateApp launches a view intent aimed at the Play Store app and falls
 * back to the web page. shareApp sends the web URL through a share chooser. The object holds no
 * state.
 */
package com.brivirel.logomaker.androidApp.settings.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object StoreHelper {
    fun rateApp(activity: Activity){
        val links = StoreLinks.create(activity)
        openStore(activity, links)
    }

    fun shareApp(context: Context) {
        val links = StoreLinks.create(context)
        shareLinks(context, links)
    }

    fun openStore(context: Context, links: StoreLinks) {
        val intent: Intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(links.deeplink)
            // Restricting the intent to the Play Store package makes resolveActivity return null
            // when that app is missing.
            setPackage("com.android.vending")
        }
        // Falls back to the web store page when the Play Store app is not available.
        val validIntent: Intent = if (intent.resolveActivity(context.packageManager) != null) {
            intent
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(links.url))
        }
        validIntent.apply {
            // Assignment replaces any existing flags. NEW_TASK lets startActivity work when the
            // context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    fun shareLinks(context: Context, links: StoreLinks) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, links.url)
            type = "text/plain"
        }
        // If no app accepts a text/plain send, nothing is launched and the call returns silently.
        if (intent.resolveActivity(context.packageManager) != null) {
            // A null title leaves the chooser with the system's default heading.
            val chooserIntent = Intent.createChooser(intent, null)
            context.startActivity(chooserIntent)
        }
    }

    class StoreLinks(val deeplink: String, val url: String) {

        companion object {
            fun create(context: Context): StoreLinks {
                val deeplink = "market://details?id=${context.packageName}"
                val url = "https://play.google.com/store/apps/details?id=${context.packageName}"
                return StoreLinks(deeplink, url)
            }
        }
    }
}
