/*
 * Puts the content database and the network ETag lookup behind suspend functions that convert
 * between stored entities and WebContent, and passes database changes on to an optional listener.
 */
package com.brivirel.android.web.internal.repository

import android.app.Application
import com.brivirel.android.web.WebContent
import com.brivirel.android.web.internal.db.DatabaseHolder
import com.brivirel.android.web.internal.network.NetworkManager
import com.brivirel.android.web.internal.repository.converter.CacheEntryConverter.toEntity
import com.brivirel.android.web.internal.repository.converter.CacheEntryConverter.toWebResource

class ContentRepository(app: Application, private val listener: ContentListener?) {

    interface ContentListener {

        fun onContentChanged()
    }

    /**
     * Any change to the content table, including writes made through this class, reaches
     * listener.onContentChanged.
     */
    private val database = DatabaseHolder(app, object : DatabaseHolder.InvalidationListener {
        override fun onInvalidated() {
            listener?.onContentChanged()
        }
    })

    private val networkManager = NetworkManager()

    suspend fun saveAll(except: List<String>) = database.contentDao.deleteByUrls(except)

    /**
     * Any exception thrown by the request turns into null, so a missing ETag and a failed request
     * look the same to callers.
     */
    suspend fun getETag(url: String): String? = try {
        networkManager.requestETag(url)
    } catch (e: Throwable) {
        null
    }

    suspend fun readAllContentInfo() =
        database.contentDao.getAll().map { toWebResource(it) }

    suspend fun readAllContentInfoByType(type: String) =
        database.contentDao.getByType(type).map { toWebResource(it) }

    /**
     * Null when no row has this URL.
     */
    suspend fun readContentInfo(webUrl: String)  =
        database.contentDao.getByUrl(webUrl)?.let { toWebResource(it) }

    suspend fun saveContentInfo(content: WebContent) =
        database.contentDao.insert(toEntity(content))
}
