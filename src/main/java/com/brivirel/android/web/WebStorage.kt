/*
 * Keeps a local, unzipped copy of web pages. For each URL it compares the server's ETag with the
 * one the repository saved, and when the local directory is missing or the ETag differs it queues
 * a zip download through Fetch into a temp directory. When Fetch reports completion, the archive
 * is unzipped into the content directory under the temp file's name and a new WebContent record is
 * saved; on error the temp file is deleted. Scheduling and completion handling share one mutex,
 * and completingDownloads stops cleanup from removing a finished archive before it is unzipped.
 * init must run first, since every other path reads the lateinit fields it sets.
 */
package com.brivirel.android.web

import android.app.Application
import com.brivirel.android.web.internal.repository.ContentRepository
import com.brivirel.android.web.utils.cancelDownload
import com.brivirel.android.web.utils.unzip
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import com.tonyodev.fetch2rx.RxFetch
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber
import com.tonyodev.fetch2.AbstractFetchListener

/**
 * Downloads web content and keeps it unzipped in the cache directory.
 *
 * Downloading procedure:
 * - [updateCache]
 * - [scheduleDownloadPage]
 * - [cleanUnusedData]
 * - [onDownloadErrorHandled] or [onDownloadCompleted]
 *
 */
object WebStorage {

    /**
     * A SupervisorJob, so a failure in one launched update or completion handler does not cancel
     * the scope's other coroutines.
     */
    private val job = SupervisorJob()
    /**
     * Coroutines start on the main thread; file work and blocking Fetch work move to
     * Dispatchers.IO through withContext.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Held for all of scheduleDownloadPage and each onDownloadCompleted, so no task is scheduled
     * and no cleanup runs from scheduling while an archive is being unzipped and recorded.
     * Kotlin's Mutex is not reentrant, so code running under it must not lock it again.
     */
    private val mutex = Mutex()
    /**
     * Ids that Fetch reported as completed whose handler has not finished. An id is added before
     * the handler waits for the mutex and removed in its finally, and cleanUnusedTempData skips
     * these ids.
     */
    private val completingDownloads: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())
    /**
     * A plain, unsynchronized list that notifyListeners iterates.
     */
    private val contentInfoListeners = arrayListOf<ContentInfoListener>()

    private lateinit var repository: ContentRepository
    private lateinit var tmpDirectory: File
    private lateinit var contentDirectory: File
    /**
     * Counts scheduleDownloadPage calls and changes only under the mutex; calls 1, 11, 21 and so
     * on also run cleanUnusedData.
     */
    private var downloadCounter = 0

    private lateinit var fetch: RxFetch

    //region Public API

    fun init(app: Application) {
        // The callback forwards repository change notifications to the ContentInfoListeners.
        val repository = ContentRepository(app, RepositoryCallback())

        // Fetch writes each archive here under a random UUID name; cleanUnusedTempData deletes any
        // entry that no Fetch download points to.
        val tmpDir = File(app.cacheDir, "web-content-tmp")
        tmpDir.mkdirs()
        tmpDirectory = tmpDir

        // Holds one unzipped directory per download; cleanupUnusedWebData deletes entries that no
        // saved WebContent references.
        val cacheDir = File(app.cacheDir, "web-content")
        cacheDir.mkdirs()
        contentDirectory = cacheDir

        this.repository = repository

        val okHttpClient = OkHttpClient.Builder()
            .build()

        // At most three downloads run at once; the rest wait in Fetch's queue.
        val config = FetchConfiguration.Builder(app)
            .setDownloadConcurrentLimit(3)
            .setHttpDownloader(
                OkHttpDownloader(okHttpClient)
            )
            .build()

        // The single listener sends completion and error callbacks into the coroutines below.
        fetch = RxFetch.getInstance(config).apply {
            addListener(DownloadListener())
        }
    }

    fun addContentInfoListener(contentInfoDataListener: ContentInfoListener) {
        contentInfoListeners.add(contentInfoDataListener)
    }

    /**
     * Update info from remote server and update local files if needed
     */
    fun updateCache(webUrl: String, type: String, version: String) {
        // Returns at once. The outcome shows up through the listeners or through later
        // readContentInfo calls.
        scope.launch {
            logInfo("[${webUrl.hashCode()}] start update cache for $webUrl")

            val contentInfo = repository.readContentInfo(webUrl) ?: WebContent(webUrl)
            val isLocalContentExists = contentInfo.localPageFile?.exists() == true

            logInfo("[${webUrl.hashCode()}] local content exists=$isLocalContentExists")

            // A null ETag ends the update and leaves stored content untouched; the listeners are
            // still notified.
            val taskEtag = repository.getETag(webUrl)

            if (taskEtag == null) {
                logInfo("[${webUrl.hashCode()}] can't fetch ETag")
                notifyListeners()
                return@launch
            }

            logInfo("[${webUrl.hashCode()}] actual ETag=$taskEtag")

            // A download is scheduled unless the directory exists and the ETag matches. A matching
            // ETag with deleted files downloads again, and so does a new ETag with intact files.
            if (isLocalContentExists && taskEtag == contentInfo.eTag) {
                logInfo("[${webUrl.hashCode()}] content not modified")
                notifyListeners()
                return@launch
            } else {
                scheduleDownloadPage(webUrl, type, version, taskEtag)
            }
        }
    }

    suspend fun readContentInfo(url: String): WebContent? = repository.readContentInfo(url)

    suspend fun deleteNotActualVersions(type: String, version: String) =  withContext(Dispatchers.IO){
        with(repository) {
            logInfo("[$type] start delete content with not actual versions (actual version $version)")

            val cacheInfoList = readAllContentInfoByType(type)
            val notActual = cacheInfoList.filter { it.version != version }
            logInfo("[$type] not actual content count: ${notActual.size}")

            // Only the unpacked directories are deleted here; the record URLs are then handed to
            // saveAll.
            notActual.forEach { it.localPageFile?.deleteRecursively() }
            saveAll(notActual.map { it.webUrl })
        }
    }

    /**
     * 1. Compare `dataSet` and `actual data`
     * 2. Remove unused files
     */
    suspend fun cleanUnusedData() {
        // The two passes are independent: one checks the temp directory against Fetch's download
        // list, the other checks the content directory against the repository's records.
        cleanUnusedTempData()
        cleanupUnusedWebData()
    }

    suspend fun cleanUnusedTempData() {
        val tempDownloads = getAllDownloads()
        val dataSet = tempDownloads.map { it.file }.toSet()
        logInfo("start cleanup unused temp data")

        // Finished or dead downloads are purged unless their id is in completingDownloads. That
        // set marks a COMPLETED archive still waiting for or going through unzip. Queued, paused
        // and running downloads are kept.
        val finishedOfInvalid = tempDownloads.filter {
            it.id !in completingDownloads && (it.status == Status.COMPLETED ||
                    it.status == Status.DELETED ||
                    it.status == Status.FAILED ||
                    it.status == Status.REMOVED)
        }
        logInfo("completed/removed/failed temp data count: ${finishedOfInvalid.size}")

        finishedOfInvalid.forEach { invalid ->
                withContext(Dispatchers.IO) {
                    fetch.cancelDownload(invalid.id)
                    File(invalid.file).delete()
                }
        }

        var notAttachedToDownloadsCount = 0
        withContext(Dispatchers.IO) {
            // Any temp entry whose absolute path is not a download's file is deleted; matching is
            // by exact path string.
            tmpDirectory.listFiles()?.forEach { file ->
                val isNotAttachedToDownload = !dataSet.contains(file.absolutePath)
                if (isNotAttachedToDownload) {
                    file.deleteRecursively()
                    notAttachedToDownloadsCount++
                }
            }
        }
        logInfo("not attached to download temp data count: $notAttachedToDownloadsCount")
    }

    suspend fun cleanupUnusedWebData() {
        logInfo("start cleanup unused web data")

        // Only directories referenced by a saved record survive. An unzipped directory whose
        // record is not yet saved would count as unused, so it matters that scheduleDownloadPage
        // runs this under the mutex.
        val dataSet = repository.readAllContentInfo().mapNotNull { it.localPageFile?.absolutePath }.toSet()

        var unusedDataCount = 0
        withContext(Dispatchers.IO) {
            contentDirectory.listFiles()?.forEach { file ->
                val isUnused = !dataSet.contains(file.absolutePath)

                if (isUnused) {
                    file.deleteRecursively()
                    unusedDataCount++
                }
            }
        }
        logInfo("unused web data count: $unusedDataCount")
    }

    //endregion Public API

    //region Internal implementations

    private suspend fun findDownload(url: String): Download? = withContext(Dispatchers.IO) {
        // blockingFirst waits for Fetch's download list, hence the IO dispatcher. The first
        // download with exactly this URL is returned.
        fetch.getDownloads().observable.blockingFirst().find { it.request.url == url }
    }

    private suspend fun getAllDownloads(): List<Download> = withContext(Dispatchers.IO) {
        fetch.getDownloads().observable.blockingFirst()
    }

    private suspend fun scheduleDownloadPage(url: String, type: String, version: String, etag: String) {
        /**
         * Lock for concurrent calls [scheduleDownloadPage] and [onDownloadCompleted]
         */
        mutex.lock()
        try {
            // Post-increment: the check sees 0, 1, 2, and so on, so the first call and every tenth
            // call after it clean up while holding the lock.
            if (downloadCounter++ % 10 == 0) { //every 10 calls
                cleanUnusedData()
            }

            // Used only as a log prefix, the same one updateCache and the listener print.
            val cacheKey = url.hashCode()
            val existsTask = findDownload(url)

            // Skip if the same page is still being downloaded, otherwise drop the existing task.
            if (existsTask != null) {
                val status = existsTask.status
                val extras = existsTask.extras
                // The ETag stored in the task's extras shows whether the task fetches the same
                // server version.
                val samePageAlreadyScheduled = extras.getString("ETag", "") == etag

                val isTaskDoesntCompletedYet =
                    status == Status.ADDED || status == Status.DOWNLOADING || status == Status.NONE || status == Status.PAUSED || status == Status.QUEUED
                logInfo("[$cacheKey] page download task in [$status] state, same ETag=$samePageAlreadyScheduled")
                // Only an unfinished task for the same ETag is kept. A finished, failed or
                // outdated task loses its file and task, and a fresh task follows.
                if (isTaskDoesntCompletedYet && samePageAlreadyScheduled) {
                    logInfo("[$cacheKey] skip call [downloadPage]")
                    return
                } else {
                    logInfo("[$cacheKey] cancel download task")
                    withContext(Dispatchers.IO) {
                        File(existsTask.file).delete().also { isSuccess ->
                            logInfo("[$cacheKey] delete (success=$isSuccess) local file [${existsTask.file}]")
                        }
                        fetch.cancelDownload(existsTask.id)
                        logInfo("[$cacheKey] cleanup local download info")
                    }
                }
            }

            // A random name keeps tasks for the same URL apart and later becomes the unzipped
            // directory's name.
            val tempFilePath = File(tmpDirectory, UUID.randomUUID().toString()).path
            // These extras carry ETag, type and version to onDownloadCompleted, which builds the
            // WebContent record from them.
            val request = Request(url, tempFilePath).apply {
                extras = Extras(
                    mapOf(
                        "ETag" to etag,
                        "type" to type,
                        "version" to version
                    )
                )
            }
            // Subscribing starts the enqueue; the emitted result is ignored.
            fetch.enqueue(request)
                .observable
                .subscribe()
        } finally {
            // Unlocked in finally, so the early return or an exception never leaves the lock held.
            mutex.unlock()
        }
    }

    private suspend fun onDownloadCompleted(download: Download) {
        val cacheKey = download.url.hashCode()

        val zipFile = File(download.file)

        if (!zipFile.exists()) {
            logInfo("[$cacheKey] downloaded file not found after finish load")
            fetch.cancelDownload(download.id)
            return
        }

        // An archive named by a UUID with no extension gives a directory with that same UUID. A
        // new ETag therefore lands in a new directory, and the old one is left for
        // cleanupUnusedWebData.
        val targetDir = File(contentDirectory, zipFile.nameWithoutExtension)
        logInfo("[$cacheKey] unzip downloaded file to $targetDir")
        val isUnzippedSuccessfully = withContext(Dispatchers.IO) {
            runCatching { zipFile.unzip(targetDir) }.onFailure {
                logError(it)
            }.isSuccess
        }

        // On unzip failure the archive and its Fetch task stay in place. Once the id leaves
        // completingDownloads, cleanUnusedTempData removes them because the task is COMPLETED.
        if (!isUnzippedSuccessfully) {
            logInfo("[$cacheKey] fail unzip downloaded file ${zipFile.path}")
            return
        }

        logInfo("[$cacheKey] remove zip file")
        withContext(Dispatchers.IO) {
            zipFile.delete() // Remove zip archive because we unzipped successfully
            fetch.cancelDownload(download.id)
        }

        logInfo("[$cacheKey] update content info")
        // Missing extras fall back to empty strings; lastUpdateTime records when unzipping
        // finished.
        val contentInfo = WebContent(
            webUrl = download.url,
            localPageFile = targetDir,
            lastUpdateTime = Date(),
            eTag = download.extras.getString("ETag", ""),
            type = download.extras.getString("type", ""),
            version = download.extras.getString("version", ""),
        )
        // Saving happens last, so a record is written only after a successful unzip.
        repository.saveContentInfo(contentInfo)
    }

    private suspend fun onDownloadErrorHandled(download: Download) {
        // Nothing is saved, so the stored record still differs from the server or lacks files, and
        // the next updateCache schedules again.
        withContext(Dispatchers.IO) {
            File(download.file).delete()
            fetch.cancelDownload(download.id)
        }
    }

    //endregion Internal implementations

    //region Helpers

    private fun notifyListeners() {
        // Called when updateCache finds nothing to download or cannot get an ETag, and on every
        // repository change.
        contentInfoListeners.forEach { it.onChanged() }
    }

    fun logInfo(message: String) {
        Timber.tag("WebStorage").d(message)
    }

    fun logError(error: Throwable) {
        Timber.tag("WebStorage").d(error)
    }

    //endregion Helpers

    //region Define

    interface ContentInfoListener {
        fun onChanged()
    }

    private class RepositoryCallback : ContentRepository.ContentListener {
        override fun onContentChanged() {
            notifyListeners()
        }
    }

    /**
     * Every callback logs. onError and onCompleted also hand work to the scope.
     */
    private class DownloadListener : AbstractFetchListener() {
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            logInfo("[${download.request.url.hashCode()}] download started")
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            logInfo("[${download.request.url.hashCode()}] download error: $error")
            // Launched so the file and Fetch work runs outside the callback; no mutex is taken on
            // this path.
            scope.launch {
                onDownloadErrorHandled(download)
            }
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            logInfo("[${download.request.url.hashCode()}] download progress ${download.progress}% ${download.downloaded}/${download.total}")
        }

        override fun onAdded(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download added")
        }

        override fun onCancelled(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download cancelled")
        }

        override fun onRemoved(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download removed")
        }

        override fun onDeleted(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download deleted")
        }

        override fun onPaused(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download paused")
        }

        override fun onWaitingNetwork(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download wait network")
        }

        override fun onCompleted(download: Download) {
            logInfo("[${download.request.url.hashCode()}] download completed")
            // Added before launching, so a cleanup already holding the mutex skips this download
            // while the handler waits for the lock.
            completingDownloads.add(download.id)
            scope.launch {
                try {
                    mutex.withLock { onDownloadCompleted(download) }
                } finally {
                    // Removed in finally even if handling throws, which lets temp cleanup collect
                    // a failed completion.
                    completingDownloads.remove(download.id)
                }
            }
        }

        override fun onQueued(download: Download, waitingNetwork: Boolean) {
            logInfo("[${download.request.url.hashCode()}] download queued, wait network=$waitingNetwork")
        }
    }

    //endregion Define
}
