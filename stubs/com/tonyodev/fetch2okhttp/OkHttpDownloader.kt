// Stand-in for Fetch2's OkHttpDownloader (com.tonyodev.fetch2okhttp, not served by any registry):
// a GET through the given OkHttp client, streamed into the target file.
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2core.Downloader
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpDownloader(private val client: OkHttpClient) : Downloader {

    override fun download(url: String, file: File, onProgress: (downloaded: Long, total: Long) -> Unit) {
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("Empty body for $url")
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            var downloaded = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        if (Thread.currentThread().isInterrupted) throw InterruptedIOException("Download cancelled")
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        onProgress(downloaded, total)
                    }
                }
            }
        }
    }
}
