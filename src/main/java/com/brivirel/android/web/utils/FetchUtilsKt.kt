package com.brivirel.android.web.utils

import com.tonyodev.fetch2rx.b

/*
 * Cancel file downloading; any exception is logged and suppressed.
 */
fun b.cancelDownload(downloadId: Int) {
    // Failures are logged under the "WebStorage" tag and never rethrown.
    runCatching {
        a(downloadId).a().b()
    }.onFailure {
        timber.log.Timber.tag("WebStorage").d(it)
    }
}
