/*
 * Routes link URLs to listeners by scheme and host. A single primary route and listener, set
 * through register, are tried first. A map of secondary listeners keyed by LinkFormat comes next,
 * preferring an exact scheme-and-host key over a scheme-only key. Each listener returns whether it
 * handled the URL, and a false answer lets the next step run.
 */
package com.brivirel.am4.core

import android.net.Uri
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.util.AppLogger

internal class DeepLinkRouter {

    private var routeKey: LinkFormat? = null
    private val secondaryListeners: MutableMap<LinkFormat, ActionListener> = mutableMapOf()
    private var primaryListener: ActionListener? = null

    fun canHandle(url: String): Boolean {
        val uri = Uri.parse(url)
        // canHandle only reports whether a route or key matches and never asks a listener, so
        // handle may still return false for the same URL.
        val scheme = uri.scheme ?: return false

        val host = uri.host

        val hasPrimary = matchesRoute(uri)
        val hasSecondary = secondaryListeners.run {
            this[LinkFormat(scheme, host)]
                ?: this[LinkFormat(scheme)]
        } != null
        return hasPrimary || hasSecondary
    }

    fun handle(url: String, info: ActionContext): Boolean {
        // The primary listener is tried first. Secondary listeners run only when it declines or
        // its route does not match, and a URL without a scheme stops here with false.
        if (handlePrimary(url, info)) {
            return true
        }

        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false
        val host = uri.host
        val listener = secondaryListeners.run {
            this[LinkFormat(scheme, host)]
                ?: this[LinkFormat(scheme)]
        }

        listener?.let {
            if (it(url, info)) {
                AppLogger.logVerbose("Deep link $url handled by secondary listener")
                return true
            }
        }

        return false
    }

    /**
     * Opens an app screen given as a link through the registered listeners; true when one opened
     * it.
     */
    fun openScreen(screenId: String, info: ActionContext): Boolean = handle(screenId, info)

    fun handlePrimary(url: String, info: ActionContext): Boolean {
        val uri = Uri.parse(url)
        val matches = matchesRoute(uri)
        primaryListener?.let {
            if (matches) {
                if (it(url, info)) {
                    AppLogger.logVerbose("Deep link $url handled by primary listener")
                    return true
                }
            }
        }

        return false
    }

    // A route without a host accepts any host of its scheme
    private fun matchesRoute(uri: Uri): Boolean {
        val matchesScheme = uri.scheme == routeKey?.scheme
        val matchesHost = uri.host == routeKey?.host
        return (matchesScheme && matchesHost) || (matchesScheme && routeKey?.host == null)
    }

    fun register(format: LinkFormat?, listener: ActionListener) {
        // Replaces any earlier route and listener, so only one primary pair exists at a time.
        routeKey = format
        primaryListener = listener
    }
}
