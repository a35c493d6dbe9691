/*
 * Downloads the general config with a GET to the configured URL. It accepts only a fresh network
 * answer. Cached or 304 replies end in an exception, so the caller keeps its current data. A fresh
 * body is parsed with the track id into the given disk storage.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import ru.gildor.coroutines.okhttp.await

internal class ConfigRequest(
  private val ldTrackId: String,
  private val config: HoustonConfig,
  private val connectionManager: ConnectionManager
) {

  @Throws(Exception::class)
  suspend fun execute(disk: DiskHoustonStorage): HoustonResponse {
    // Fails before any network work when offline, so nothing is attempted on a dead connection.
    if (!connectionManager.isConnected) throw Exception("No connection")

    val url: HttpUrl = config.configUrl.toHttpUrlOrNull() ?: throw Exception("Can't create request")

    val request = Request.Builder()
      .url(url)
      .build()
    val response = connectionManager
      .client()
      .newCall(request)
      .await()

    // A response without a network part was served from the cache
    val networkResponse = response.networkResponse
    // Both cases mean there is no new content: either the whole reply came from the cache, or the
    // server confirmed the cached copy with 304.
    return if (networkResponse == null || networkResponse.code == 304) {
      // The response is closed before throwing because nothing else will read or release it.
      response.close()
      throw Exception("Not modified")
    } else {
      val body = response.body?.stringAsync() ?: error("Empty response body")
      HoustonResponse.parseGeneralConfig(ldTrackId, body, disk)
    }
  }
}
