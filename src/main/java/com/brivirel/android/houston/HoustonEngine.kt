/*
 * Produces the app's config and delivers it to a listener. start launches a background job that
 * loads a reserve config from the disk cache or bundled assets. At the same time it fetches from
 * the cloud along one of three paths, chosen by the stored track id and the caller's id. Each
 * result is schema-validated, cached and parsed into T. The first delivery goes through
 * onHoustonResponseReady, either from start or earlier from a forced reserve after onTimestamp's
 * delay; it clears configJob and sets currentConfig. After that, each new session triggers a
 * refetch, and only content changes are pushed through onUpdate.
 */
package com.brivirel.android.houston

import com.brivirel.android.houston.log.LegacyLdTrackIdReason
import com.brivirel.android.houston.log.LogReporter
import com.brivirel.android.houston.log.NoInternetReason
import com.brivirel.android.houston.log.OtherInternetErrorReason
import com.brivirel.android.houston.log.RequestTimeoutReason
import com.brivirel.android.houston.log.UserCanceledReason
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.cloud.CloudStorage
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.jsonObjectEquals
import com.brivirel.android.houston.validation.HoustonConfigValidator
import com.brivirel.android.sessiontracker.SessionTracker
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.everit.json.schema.ValidationException
import timber.log.Timber

/**
 * T is whatever configConverter parses a response into; the same parsed value goes to callback
 * through both setValue and onUpdate.
 */
internal class HoustonEngine<T>(
    private val scope: CoroutineScope,
    private val callback: HoustonListener<T>,
    private val attributionCallback: ResultListener,
    private val cloudStorage: CloudStorage,
    private val diskStorage: DiskHoustonStorage,
    private val configValidator: HoustonConfigValidator,
    private val configConverter: JsonParser<T>,
    private val logger: LogReporter
) : TimestampListener {

    /**
     * Holds the last delivered response and stays null until the first delivery; start reads it to
     * decide caching and delivery, and startNewSession compares against it.
     */
    private var currentConfig: HoustonResponse? = null
    /**
     * Set by start and cleared on first delivery, so retrieveForcedConfig does nothing unless
     * start ran and no config has been delivered yet.
     */
    private var configJob: Deferred<HoustonResponse>? = null

    /**
     * Captures the track id at subscription time, so every later new-session event refetches that
     * same id.
     */
    private fun subscribeToTrackId(ldTrackId: String): Disposable {
        return SessionTracker.getInstance()
            .stateObservable
            .filter { it == 101 } // New session only
            .subscribe { startNewSession(ldTrackId) }
    }

    /**
     * delay takes milliseconds, so a timestamp of 3000 waits three seconds before forcing the
     * reserve config.
     */
    override fun onTimestamp(timestamp: Long) {
        scope.launch {
            delay(timestamp)
            retrieveForcedConfig()
        }
    }

    /**
     * Await response till new config will be forced and save it locally.
     */
    private fun retrieveForcedConfig() {
        // Keeping the job in a local means a concurrent delivery that nulls the field cannot break
        // the await below.
        val configJob = configJob ?: return
        Timber.tag("Houston").d("Force config retrieval")
        // Blocks the launching coroutine's thread until the reserve config has finished loading.
        runBlocking {
            val response = configJob.await()
            // No stored track id is recorded as a user-canceled reason plus a missed-distribution
            // report.
            if (diskStorage.getLdTrackId() == null) {
                logger.recordReason(UserCanceledReason())
                logger.reportMissedDistribution()
            }
            diskStorage.toCache(response)
            // This delivery clears configJob and sets currentConfig, so start will later skip
            // setValue for the cloud result.
            onHoustonResponseReady(response)
        }
    }

    /**
     * Fetches distribution from the cloud.
     * If the request is unsuccessful, falls back to file from assets.
     */
    private suspend fun initiateDistributionStart(): HoustonResponse {
        Timber.tag("Houston").d("Initiate distribution start")
        // Timeouts and refused connections get distinct reasons; every other failure is reported
        // as a generic internet error.
        val response = try {
            cloudStorage.fetchDistribution(diskStorage)
        } catch (e: Exception) {
            val reason = when (e) {
                is SocketTimeoutException -> RequestTimeoutReason()
                is ConnectException -> NoInternetReason()
                else -> OtherInternetErrorReason()
            }
            logger.recordReason(reason)
            logger.reportMissedDistribution()
            null
        } ?: return diskStorage.fromAssets("YYA00001")
        return try {
            // The label goes in as validate's ldTrackId argument, so any invalid-config report
            // carries it.
            validate(response, "distribution request")
        } catch (e: Exception) {
            // An invalid base config falls back to the assets named by the response's own track
            // id.
            diskStorage.fromAssets(response.ldTrackId)
        }
    }

    /**
     * Fetches the config for the specified [ldTrackId] using the legacy method
     * and falls back to file from assets if the file can't be loaded.
     */
    private suspend fun initiateLegacyStart(ldTrackId: String): HoustonResponse {
        Timber.tag("Houston").d("Initiate legacy start")
        val response = try {
            cloudStorage.fetchConfig(ldTrackId, diskStorage)
        } catch (e: Exception) {
            // Unlike the distribution path, a failed fetch here records no reason.
            null
        }
        // The default id is reported as a missed distribution even when the fetch succeeds.
        if (ldTrackId == "YYA00001") {
            logger.recordReason(LegacyLdTrackIdReason())
            logger.reportMissedDistribution()
        }
        if (response == null) return diskStorage.fromAssets(ldTrackId)
        return try {
            validate(response, "app version request")
        } catch (e: Exception) {
            diskStorage.fromAssets(ldTrackId)
        }
    }

    /**
     * Fetches an app config from the cloud. If this fails, falls back to the cached config
     * and then to the file from assets.
     */
    private suspend fun initiateStart(ldTrackId: String): HoustonResponse {
        Timber.tag("Houston").d("Initiate app version start")
        try {
            return validate(cloudStorage.fetchConfig(ldTrackId, diskStorage), "app version request")
        } catch (e: Exception) {
            // Falls back to the cache below
        }
        // Order is cloud, then cache, then assets; a missing cache goes straight to assets.
        val cacheResponse = diskStorage.fromCache() ?: return diskStorage.fromAssets(ldTrackId)
        return try {
            validate(cacheResponse, "cache")
        } catch (e: Exception) {
            diskStorage.fromAssets(ldTrackId)
        }
    }

    /**
     * Example: with no valid cache, no stored id and ldTrackId "X", the assets for "X" are loaded;
     * the stored id would win over "X" if present.
     */
    private suspend fun loadReserveInitialConfig(ldTrackId: String?): HoustonResponse {
        val cacheResponse = try {
            // Validation without a label reports nothing; an invalid cache just becomes null.
            diskStorage.fromCache()?.let { validate(it) }
        } catch (e: Exception) {
            null
        }
        if (cacheResponse != null) return cacheResponse
        val cachedTrackId = diskStorage.getLdTrackId()
        val initTrackId: String = cachedTrackId ?: ldTrackId ?: "YYA00001"
        return diskStorage.fromAssets(initTrackId)
    }

    private suspend fun onHoustonResponseChanged(response: HoustonResponse) {
        Timber.tag("Houston").d("Config updated: %s", storageToJson(response))
        currentConfig = response
        // Parsing runs on the Default dispatcher, off the caller's thread.
        val config = withContext(Dispatchers.Default) {
            configConverter.parse(storageToJson(response))
        }
        callback.onUpdate(config)
    }

    private suspend fun onHoustonResponseReady(response: HoustonResponse) {
        Timber.tag("Houston").d(
            "Initial config \"%s\":%s",
            response.ldTrackId,
            storageToJson(response)
        )
        // Clearing this first turns any pending forced retrieval into a no-op.
        configJob = null
        currentConfig = response
        val config = withContext(Dispatchers.Default) {
            configConverter.parse(storageToJson(response))
        }
        callback.setValue(ldTrackId = response.ldTrackId, value = config)
        attributionCallback.onResult(HoustonResult(response.ldTrackId))
    }

    /**
     * Loads a reserve initial config in the background, fetches the actual config
     * and notifies the [callback] with the result.
     */
    fun start(ldTrackId: String?) {
        // The reserve load runs concurrently with the cloud fetch below, so a forced retrieval can
        // deliver before the network answers.
        configJob = scope.async(Dispatchers.Default) {
            loadReserveInitialConfig(ldTrackId)
        }
        scope.launch {
            logger.startTracking()

            val cachedTrackId = diskStorage.getLdTrackId()
            val response = when {
                // A stored track id always takes priority; the caller's id only chooses between
                // the distribution and legacy paths.
                cachedTrackId != null -> initiateStart(cachedTrackId)
                ldTrackId == null -> initiateDistributionStart()
                else -> initiateLegacyStart(ldTrackId)
            }
            logger.clearAnalytics()

            // Cache only when no config was delivered yet or its track id is unchanged
            if (currentConfig == null || currentConfig?.ldTrackId == response.ldTrackId) {
                // Example: if a forced reserve for A was delivered and the cloud returns B, B is
                // neither cached nor delivered.
                diskStorage.toCache(response)
            }
            // LDTrackId sync with session management
            if (isActive) {
                // If a forced delivery already happened, the cloud response is not delivered here,
                // but its track id still drives session refetches.
                if (currentConfig == null) onHoustonResponseReady(response)
                subscribeToTrackId(response.ldTrackId)
            }
        }
    }

    private fun startNewSession(ldTrackId: String) {
        scope.launch {
            val newResponse = try {
                // If the fetch fails, the cached config is used; with no cache, an
                // IllegalStateException is thrown inside this coroutine.
                validate(cloudStorage.fetchConfig(ldTrackId, diskStorage), "app version request")
            } catch (e: Exception) {
                // Fall back to the cached config
                val cacheResponse = diskStorage.fromCache()
                    ?: throw IllegalStateException("There has to be a valid cached config at this point")
                validate(cacheResponse)
            }
            val isSame = withContext(Dispatchers.Default) {
                // Compares structure rather than text, so a refetch with equal content causes no
                // cache write and no update.
                storageToJson(newResponse).jsonObjectEquals(currentConfig?.let { storageToJson(it) })
            }
            if (!isSame) {
                diskStorage.toCache(newResponse)
                if (isActive) onHoustonResponseChanged(newResponse)
            }
        }
    }

    /**
     * @throws ValidationException if the base config is invalid against the json schema
     */
    private suspend fun validate(
        response: HoustonResponse,
        ldTrackId: String? = null
    ): HoustonResponse {
        try {
            // An invalid base config is fatal: it is reported when a label was given and then
            // rethrown.
            configValidator.validate(response.baseConfig)
        } catch (e: ValidationException) {
            if (ldTrackId != null) {
                logger.reportInvalidConfig(rootCauseMessage(e), ldTrackId)
            }
            throw e
        }
        // With no targeting, only the base config is checked.
        val targeting = response.targeting ?: return response
        return try {
            configValidator.validate(targeting)
            response
        } catch (e: ValidationException) {
            if (ldTrackId != null) {
                logger.reportInvalidConfig(rootCauseMessage(e), ldTrackId)
            }
            // Invalid targeting is dropped rather than rethrown, so the response still passes with
            // its base config.
            response.copy(targeting = null)
        }
    }
}
