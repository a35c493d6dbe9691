/*
 * Hands links whose scheme is in a fixed set, such as web, phone and app-store links, to whatever
 * app answers ACTION_VIEW for them.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.net.Uri

class ExternalSchemeUrlHandler : UrlHandler {

    private val schemes = setOf("amzn", "http", "https", "tel", "market", "samsungapps")

    override fun handle(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun canHandle(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        return schemes.contains(uri.scheme)
    }
}
