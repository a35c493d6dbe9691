/*
 * Builder gathers the context, config, converter and both callbacks, and throws if any of them is
 * missing. It then stores a process-wide Houston that holds the config and a new
 * ConnectionManager. It wires a HoustonEngine from cloud storage (which shares that
 * ConnectionManager), disk storage, a validator and a logger, all scoped to the process lifecycle.
 * Finally it starts the engine and returns it as a TimestampListener.
 */
package com.brivirel.android.houston

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivirel.android.houston.log.LogReporter
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.storage.cloud.CloudStorage
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.validation.HoustonConfigValidator

class Houston private constructor(
    val config: HoustonConfig,
    val networkClient: ConnectionManager,
) {

    companion object {
        /**
         * Null until the first build; each later build replaces the earlier instance.
         */
        var houston: Houston? = null
            private set

        private fun createInstance(
            config: HoustonConfig,
            networkClient: ConnectionManager,
        ) {
            houston = Houston(config, networkClient)
        }
    }


    class Builder<T : Any> {
        private var simpleCallback: ResultListener? = null
        private var config: HoustonConfig? = null
        private var callback: HoustonListener<T>? = null
        private var converter: JsonParser<T>? = null
        private var context: Context? = null
        private var schemaPath: String? = null

        fun setContext(context: Context) = apply {
            // Keeps the application context rather than the caller's, so a passed Activity is not
            // retained.
            this.context = context.applicationContext
        }

        fun setConfig(config: HoustonConfig) = apply {
            this.config = config
        }

        fun setSimpleCallback(simpleCallback: ResultListener) = apply {
            this.simpleCallback = simpleCallback
        }

        fun setCallback(callback: HoustonListener<T>) = apply {
            this.callback = callback
        }

        fun setConverter(converter: JsonParser<T>) = apply {
            this.converter = converter
        }

        fun setSchemaPath(path: String?) = apply {
            // Empty or blank paths become null, for example "  " becomes null, so start receives
            // either a real path or null.
            this.schemaPath = if (path.isNullOrBlank()) {
                null
            } else {
                path
            }
        }

        fun build(): TimestampListener {
            // The checks run in this order, and the first missing value throws
            // IllegalArgumentException with its message before anything is created.
            val context = requireNotNull(context) { "Provide context" }
            val config = requireNotNull(config) { "Provide config" }
            val converter = requireNotNull(converter) { "Provide config converter" }
            val callback = requireNotNull(callback) { "Provide callback" }
            val simpleCallback = requireNotNull(simpleCallback) { "Provide simpleCallback" }

            val connMgr = ConnectionManager(context)
            // The static instance is replaced before the engine is constructed or started.
            createInstance(config, connMgr)

            // Coroutines launched here live as long as the app process, not a single screen.
            val scope = ProcessLifecycleOwner.get().lifecycleScope

            return HoustonEngine(
                scope = scope,
                callback = callback,
                attributionCallback = simpleCallback,
                cloudStorage = CloudStorage(config, connMgr),
                diskStorage = DiskHoustonStorage(context, config),
                configValidator = HoustonConfigValidator(context, config),
                configConverter = converter,
                logger = LogReporter(context)
            ).also {
                // Started before returning, so the caller receives an engine that is already
                // running; schemaPath may be null.
                it.start(schemaPath)
            }
        }
    }
}
