/*
 * Drives the help WebView. Finished pages are reported to the PageListener, missing-file errors
 * are sorted into asset failures or other local-file failures, and plain http requests get an
 * empty response. Link clicks are offered to the UrlHandlers in list order.
 */
package com.brivirel.android.web.help

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.android.web.help.urlhandler.UrlHandler

open class HelpWebViewClient(val context: Context,
                        val pageListener: HelpWebViewClient.PageListener,
                        val urlHandlers: List<UrlHandler>): WebViewClient() {

    private fun log(message: String) {
        HelpManager.logInfo(message)
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        log("onPageFinished: $url")
        pageListener.onPageLoaded(url)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        log("onPageStarted. url: $url")
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        log("onReceivedError: $errorCode\n description:$description\n failingUrl: $failingUrl")

        when (errorCode) {
            WebViewClient.ERROR_FILE_NOT_FOUND, WebViewClient.ERROR_UNKNOWN -> {
                when {
                    failingUrl.startsWith("file:///android_asset") -> pageListener.onAssetError(failingUrl)
                    failingUrl.startsWith("file:///") -> pageListener.onFileError(failingUrl)
                }
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        log("shouldInterceptRequest: ${request.url}")
        // Only the exact scheme http is blocked, with an empty response that has no MIME type or
        // data. https and file requests go to the default handling.
        return if ("http" == request.url.scheme) {
            log("requested scheme is http: ${request.url}")
            WebResourceResponse(null, null, null)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, s: String?): Boolean {
        log("shouldOverrideUrlLoading")
        // The first handler whose canHandle accepts the URL decides. Returning true stops the
        // WebView from loading it, while an exception from handle returns false, so the WebView
        // loads the URL and no later handler is tried.
        urlHandlers.forEach {
            if (it.canHandle(context, s!!)) {
                return try {
                    it.handle(context, s)
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        return false
    }

    interface PageListener {
        fun onPageLoaded(url: String?)
        fun onFileError(url: String?)
        fun onAssetError(url: String?)
    }
}
