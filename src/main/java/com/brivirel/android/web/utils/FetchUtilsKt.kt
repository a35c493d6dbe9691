package com.brivirel.android.web.utils

import com.tonyodev.fetch2rx.RxFetch

/*
 * Cancel file downloading; any exception is logged and suppressed.
 */
fun RxFetch.cancelDownload(downloadId: Int) {
    // Failures are logged under the "WebStorage" tag and never rethrown.
    runCatching {
        remove(downloadId).observable.subscribe()
    }.onFailure {
        timber.log.Timber.tag("WebStorage").d(it)
    }
}
