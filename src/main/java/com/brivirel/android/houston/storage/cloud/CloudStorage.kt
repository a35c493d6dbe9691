/*
 * Fetches remote data by creating a new single-use request per call from the shared config and
 * connection manager. Each call passes the disk storage to that request and returns its parsed
 * response.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage

internal class CloudStorage(
  private val config: HoustonConfig,
  private val connectionManager: ConnectionManager
) {

  /**
   * Any exception from the request reaches the caller unchanged, including no connection, a bad
   * URL or a not-modified answer.
   */
  suspend fun fetchConfig(ldTrackId: String, disk: DiskHoustonStorage): HoustonResponse {
    return ConfigRequest(ldTrackId, config, connectionManager).execute(disk)
  }

  suspend fun fetchDistribution(disk: DiskHoustonStorage): HoustonResponse {
    return DistributionRequest(config, connectionManager).execute(disk)
  }
}
