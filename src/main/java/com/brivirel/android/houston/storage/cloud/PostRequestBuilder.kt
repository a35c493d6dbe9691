/*
 * Builds the signed POST request used by the distribution fetch. The URL is the host, an optional
 * path segment and the API key as a query parameter. The form body carries device and app info,
 * the API key and any extra params. A timestamp header and a hash over the key, path, secret and
 * timestamp authenticate the request. It returns null only when the host is not a valid URL.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.utils.UserInfo
import com.brivirel.android.security.SecurityHasher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

internal class PostRequestBuilder {

  /**
   * Added as one encoded segment, so any slashes in it are escaped rather than creating extra
   * segments.
   */
  var path: String? = null
  /**
   * These are appended after the user info and api_key fields. A duplicate key adds a second field
   * instead of replacing the first.
   */
  var params: Map<String, String>? = null

  /**
   * Runs on the Default dispatcher because collecting user info suspends.
   */
  suspend fun build(config: HoustonConfig): Request? = withContext(Dispatchers.Default) {
    val baseUrl = config.host.toHttpUrlOrNull() ?: return@withContext null
    val requestUrl = with(baseUrl.newBuilder()) {
      path?.let { addPathSegment(it) }
      addQueryParameter("api_key", config.apiKey)
      build()
    }

    val timestamp = System.currentTimeMillis().toString()
    // No separator sits between the path and the secret. For example, key "k", path "p", secret
    // "s" and timestamp "1700" give "k/ps1700". With a null path this becomes "k/s1700". Only the
    // hash is sent, never the secret itself.
    val toHash = "${config.apiKey}/${path ?: ""}${config.apiSecretKey}$timestamp"

    val formBody = with(FormBody.Builder()) {
      // User info goes first in the form, followed by api_key and then any params.
      UserInfo.fillInto(this)
      add("api_key", config.apiKey)
      params?.forEach { (key, value) -> add(key, value) }
      build()
    }

    Request.Builder()
      .url(requestUrl)
      .cacheControl(CacheControl.FORCE_NETWORK)
      .addHeader("X-TIMESTAMP", timestamp)
      .addHeader("X-AUTH", SecurityHasher.hash(toHash))
      .post(formBody)
      .build()
  }
}

private suspend fun UserInfo.fillInto(builder: FormBody.Builder) {

  builder.add("bundle_id", appId)
  builder.add("sdk_version", getSdkVersion())
  builder.add("platform", "android")
  builder.add("os_version", getOsRelease())
  builder.add("app_version", versionName)
  builder.add("build_version", versionCode.toString())
  // Both app_version and store_version carry versionName. The numeric versionCode is sent
  // separately as build_version.
  builder.add("store_version", versionName)
  builder.add("device_model", getDeviceModel())
  builder.add("device_lang", getLocale())
  builder.add("device_country", country2)
  builder.add("idfa", fetchAdvertisingId().toString())
}
