/*
 * Loads the SDK configuration by trying the server first and falling back to local copies. load()
 * fetches JSON from a URL built from SessionManager.config and parses it. On success it stores the
 * raw JSON in the active session's local storage. Any exception sends it instead to
 * loadLocalConfig(), which prefers that stored JSON and then the JSON bundled in MessagingConfig.
 * When the remote body fails JSON parsing, it is first posted to the server's failure endpoint
 * before the error propagates.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.MessagingConfig
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.parseConfig
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.AesCipher
import com.brivirel.am4.util.DeviceInfo
import com.brivirel.am4.util.withIo
import com.brivirel.android.AppContextHolder
import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class ConfigLoader(
    private val am4SdkConfig: MessagingConfig
) {

    /**
     * The client is built on first use by DefaultClientProvider, and each ConfigLoader instance
     * holds its own client.
     */
    private val client: OkHttpClient by lazy(DefaultClientProvider)

    /**
     * Read on every access, so it is null whenever there is no active session, and saving or
     * reading the previous config is then skipped.
     */
    private val localStorage: LocalSessionManager?
        get() = SessionManager.activeSession?.getLocalStorage()

    /**
     * Returns the body text only for 2xx responses; any other status becomes an ApiException with
     * the HTTP status message.
     */
    private fun readBody(response: Response): String {
        if (response.isSuccessful) {
            return response.body!!.string()
        }
        throw ApiException(response.code, response.message)
    }

    private fun buildConfigUrl(): String {
        // A non-null appKey is used as the whole URL; otherwise it is serverUrl plus /static/ plus
        // the package name plus .json, so a package named app gives serverUrl/static/app.json.
        return SessionManager.config.appKey ?: "${SessionManager.config.serverUrl}/static/${DeviceInfo.getPackageName()}.json"
    }

    private fun encryptIfEnabled(json: String): String {
        // With encryption enabled, the JSON is AES-encrypted with the configured secret key and
        // Base64-encoded; otherwise it is sent as plain text.
        return if (SessionManager.config.enabled) {
            Base64.encodeToString(
                AesCipher.encrypt(json, SessionManager.config.secretKey),
                Base64.DEFAULT
            )
        } else {
            json
        }
    }

    private fun parseLocalConfig(json: String): Config? {
        // Any exception, not only JSON errors, is logged and turned into null.
        return try {
            json.parseConfig()
        } catch (e: Exception) {
            AppLogger.logError("Unable to parse local config", e)
            null
        }
    }

    fun loadDefaultConfig(): Config? {
        return am4SdkConfig.json?.let {
            // Null when MessagingConfig has no JSON; the success log is written only when parsing
            // yields a config.
            parseLocalConfig(it.toString()).also { config ->
                if (config != null) {
                    AppLogger.logInfo("Local config loaded: \n$it")
                }
            }
        }
    }

    fun loadPreviousConfig(): Config? {
        return try {
            // Null when there is no session, no stored entry or the stored entry fails to parse;
            // parse errors are logged, not thrown.
            localStorage?.getModuleProperty(SDK_KEY_PREVIOUS_CONFIG)?.let { json ->
                json.parseConfig()?.also {
                    AppLogger.logInfo("Previous config loaded:  \n$json")
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("Previous config error", e)
            null
        }
    }

    suspend fun getRemoteConfig(): Config? {
        val url: HttpUrl? = buildConfigUrl().toHttpUrlOrNull()
        if (url == null) {
            AppLogger.logWarning("Invalid config url")
            // error() throws IllegalStateException, which load() catches and answers with the
            // local config.
            error("Invalid config url")
        }
        val request = Request.Builder().url(url).build()
        AppLogger.logInfo("Started remote config loading")
        // The blocking call runs on the IO dispatcher; a non-2xx reply throws ApiException out of
        // this method.
        val json: String = withIo {
            readBody(FirebasePerfOkHttpClient.execute(client.newCall(request)))
        }
        // The raw JSON is stored only when parsing returns a config, so a null result leaves the
        // previously stored copy in place.
        return parseConfig(json)?.also {
            localStorage?.setModuleProperty(SDK_KEY_PREVIOUS_CONFIG, json)
            AppLogger.logInfo("Valid config saved locally")
        }
    }

    fun loadLocalConfig(): Config? {
        AppLogger.logInfo("Started local config loading")
        // A previously fetched config takes priority over the bundled default.
        return loadPreviousConfig() ?: loadDefaultConfig()
    }

    suspend fun load(): Config? {
        return try {
            // Every exception from the remote path, including a bad URL and network, HTTP and
            // parse errors, ends up here and falls back to local config; if getRemoteConfig
            // returns null without throwing, that null is returned with no fallback.
            getRemoteConfig()
        } catch (e: Exception) {
            AppLogger.logError("Remote config loading error", e)
            loadLocalConfig()
        }
    }

    private suspend fun parseConfig(json: String): Config? {
        return try {
            // Only JsonParseException triggers reporting; other exceptions from parsing pass
            // straight to the caller.
            json.parseConfig().also {
                AppLogger.logInfo("Remote config loaded: \n$json")
            }
        } catch (e: JsonParseException) {
            // report the rejected config to the server before rethrowing
            withIo {
                // If the report itself throws, that exception replaces the parse error, and load()
                // still catches it.
                reportError(json, e.message ?: "Empty error")
            }
            throw e
        }
    }

    private fun reportError(json: String, reason: String) {
        AppLogger.logWarning("Config parsing error")
        // An unparsable error URL only logs a warning, so the parse error is still rethrown.
        val url = "${SessionManager.config.serverUrl}/api/json/failed".toHttpUrlOrNull()
        if (url == null) {
            AppLogger.logWarning("Invalid config error url")
            return
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("json", json)
        jsonObject.addProperty("reason", reason)
        jsonObject.addProperty("sdkVersion", DeviceInfo.getSdkVersion())
        // The report holds the rejected JSON, the reason and the SDK version, encrypted when
        // SessionManager.config.enabled is set.
        val requestJson = encryptIfEnabled(jsonObject.toString())
        val requestBody = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // The reply body is read and discarded; a non-2xx reply throws ApiException.
        readBody(FirebasePerfOkHttpClient.execute(client.newCall(request)))
    }

    /**
     * Serves as the lazy initializer; each invocation builds a new client.
     */
    private object DefaultClientProvider : (() -> OkHttpClient) {

        override fun invoke(): OkHttpClient = provideOkHttpClient {
            // Application interceptors run in this order, so the logging interceptor records the
            // request before the two interceptors after it handle it.
            addInterceptors(
                createLoggingInterceptor(),
                UserAgentInterceptor(AppContextHolder.requireApplication()),
                ApiKeyInterceptor { SessionManager.config.apiKey },
            )
            connectionSpecs(TlsConnectionSpecs.getConnectionSpecs())
            // Connection attempts give up after 10 s and socket reads after 11 s.
            connectTimeout(10000, TimeUnit.MILLISECONDS)
            readTimeout(11000, TimeUnit.MILLISECONDS)
        }
    }

    companion object {
        private const val SDK_KEY_PREVIOUS_CONFIG = "previousConfig"
    }
}
