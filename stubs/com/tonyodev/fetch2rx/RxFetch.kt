// Stand-in for Fetch2's RxFetch (com.tonyodev.fetch2rx, not served by any registry): a download
// queue kept in memory, running at most the configured number of downloads at once through the
// configured HTTP downloader and telling its listeners on the main thread.
package com.tonyodev.fetch2rx

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import io.reactivex.Flowable
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future

interface RxFetch {

    fun addListener(listener: FetchListener): RxFetch

    /** Queues the request; a request with the id of a queued one replaces it. */
    fun enqueue(request: Request): Convertible<Request>

    /** Drops the download's record (its file stays), stopping it if it runs. */
    fun remove(id: Int): Convertible<Download>

    fun getDownloads(): Convertible<List<Download>>

    companion object Impl {
        fun getInstance(fetchConfiguration: FetchConfiguration): RxFetch = RxFetchImpl(fetchConfiguration)
    }
}

/**
 * Downloads are kept only in memory and are lost with the process, while Fetch2 stores them in a
 * database and restores them.
 */
private class RxFetchImpl(private val configuration: FetchConfiguration) : RxFetch {

    private val executor = Executors.newFixedThreadPool(configuration.concurrentLimit)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val downloads = ConcurrentHashMap<Int, DownloadInfo>()
    private val tasks = ConcurrentHashMap<Int, Future<*>>()

    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    override fun enqueue(request: Request): Convertible<Request> {
        remove(request.id)
        val info = DownloadInfo(request)
        downloads[info.id] = info
        notify { onAdded(info) }
        info.status = Status.QUEUED
        // A queued download never waits for a network here, while Fetch2 can hold it until one is
        // available.
        notify { onQueued(info, false) }
        tasks[info.id] = executor.submit { run(info) }
        return Convertible(Flowable.just(request))
    }

    private fun run(info: DownloadInfo) {
        val started = System.currentTimeMillis()
        info.status = Status.DOWNLOADING
        // No download blocks are reported and the total is always one, while Fetch2 can split a
        // download into several parallel blocks.
        notify { onStarted(info, emptyList(), 1) }
        try {
            configuration.httpDownloader.download(info.url, File(info.file)) { downloaded, total ->
                info.downloaded = downloaded
                info.total = total
                val elapsed = (System.currentTimeMillis() - started).coerceAtLeast(1)
                val bytesPerSecond = downloaded * 1000 / elapsed
                val eta = if (total > 0 && bytesPerSecond > 0) (total - downloaded) * 1000 / bytesPerSecond else -1
                notify { onProgress(info, eta, bytesPerSecond) }
            }
            if (downloads[info.id] !== info) return
            info.status = Status.COMPLETED
            notify { onCompleted(info) }
        } catch (t: Throwable) {
            if (downloads[info.id] !== info) return
            info.status = Status.FAILED
            val error = if (t is java.io.IOException) Error.REQUEST_NOT_SUCCESSFUL else Error.UNKNOWN
            notify { onError(info, error, t) }
        } finally {
            tasks.remove(info.id)
        }
    }

    override fun remove(id: Int): Convertible<Download> {
        val info = downloads.remove(id) ?: return Convertible(Flowable.empty())
        tasks.remove(id)?.cancel(true)
        info.status = Status.REMOVED
        notify { onRemoved(info) }
        return Convertible(Flowable.just(info))
    }

    override fun getDownloads(): Convertible<List<Download>> =
        Convertible(Flowable.just(downloads.values.toList()))

    private fun notify(event: FetchListener.() -> Unit) {
        mainHandler.post { listeners.forEach(event) }
    }

    private class DownloadInfo(override val request: Request) : Download {
        override val id: Int get() = request.id
        override val url: String get() = request.url
        override val file: String get() = request.file
        override val extras: Extras get() = request.extras
        @Volatile override var status: Status = Status.NONE
        @Volatile override var downloaded: Long = 0
        @Volatile override var total: Long = -1
        override val progress: Int
            get() = if (total > 0) (downloaded * 100 / total).toInt() else -1
    }
}
