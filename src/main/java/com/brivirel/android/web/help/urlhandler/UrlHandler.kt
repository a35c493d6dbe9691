/*
 * Two-step contract: canHandle picks the handler, and handle then acts on the same context and
 * URL.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context

/**
 * Takes over a link tapped in the help page; HelpWebViewClient asks each handler in turn and the
 * first that can handle the URL gets it.
 */
interface UrlHandler {
    fun handle(context: Context, url: String)

    fun canHandle(context: Context, url: String): Boolean
}
