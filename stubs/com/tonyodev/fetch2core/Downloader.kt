// Stand-in for Fetch2's Downloader (com.tonyodev.fetch2core, not served by any registry): fetches
// one URL into a file, reporting the bytes written and the total (-1 when unknown).
package com.tonyodev.fetch2core

import java.io.File

interface Downloader {
    fun download(url: String, file: File, onProgress: (downloaded: Long, total: Long) -> Unit)
}
