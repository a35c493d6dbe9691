// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2, not served by any registry): how
// many downloads run at once and which HTTP downloader fetches them.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.Downloader

class FetchConfiguration private constructor(
    val appContext: Context,
    val concurrentLimit: Int,
    val httpDownloader: Downloader
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext
        private var concurrentLimit = 1
        private var httpDownloader: Downloader? = null

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int) = apply {
            require(downloadConcurrentLimit > 0) { "Concurrent limit cannot be less than 1" }
            concurrentLimit = downloadConcurrentLimit
        }

        fun setHttpDownloader(downloader: Downloader) = apply { httpDownloader = downloader }

        /**
         * build throws when no downloader is set, unlike Fetch2, which defaults to an
         * HttpURLConnection downloader.
         */
        fun build() = FetchConfiguration(
            appContext,
            concurrentLimit,
            checkNotNull(httpDownloader) { "An HTTP downloader must be set" }
        )
    }
}
