/*
 * Posts a signed request to the distribution endpoint and parses a successful reply into disk
 * storage. The request is built by PostRequestBuilder with no path or extra params. It goes
 * through a client derived from the shared one with tighter timeouts. A failed status or an empty
 * body closes the response and throws.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import ru.gildor.coroutines.okhttp.await

internal class DistributionRequest(
  private val config: HoustonConfig,
  private val connectionManager: ConnectionManager
) {

  @Throws(Exception::class)
  suspend fun execute(disk: DiskHoustonStorage): HoustonResponse {
    if (!connectionManager.isConnected) throw ConnectException("No connection")

    val request = PostRequestBuilder().build(config) ?: throw Exception("Can't create request")
    // newBuilder keeps the shared client's connection pool and settings and changes only the
    // timeouts for this call. The shared client is left unchanged.
    val okHttpClient =
      connectionManager.client().newBuilder()
        .callTimeout(DEFAULT_CALL_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
        .build()
    val response = okHttpClient.newCall(request).await()

    if (response.isSuccessful && response.body != null) {
      val headers = response.headers
      // The region header is saved before the body is parsed. A missing header leaves the stored
      // region untouched.
      headers["GEOIP2-ISO-REGION"]?.let { disk.setRegion(it) }

      val body = response.body?.stringAsync() ?: error("Empty response body")
      return HoustonResponse.parseConfig(body, disk)
    } else {
      response.close()
      throw Exception("Request error")
    }
  }

  private companion object {

    /**
     * All values are in milliseconds. The whole call is capped at 6 seconds, and any single read
     * may wait up to 3 seconds.
     */
    private const val DEFAULT_CALL_TIMEOUT = 6000L
    private const val DEFAULT_READ_TIMEOUT = 3000L
  }
}
