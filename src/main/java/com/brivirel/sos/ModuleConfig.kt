/*
 * Collects SOS module settings through chained setters, each returning the same instance, and
 * hands itself to SosManager when init is called. Every field has a private setter, so only these
 * fluent methods can change it. Configure everything before init, because initialize reads
 * urlScheme and chooserConfig at that moment.
 */
package com.brivirel.sos

import android.content.Context

class ModuleConfig<T> internal constructor(val context: Context) {
    var urlScheme: String? = null
        private set

    var fragmentContainerTheme: Int? = null
        private set

    var chooserConfig: T? = null
        private set

    var screenVariantChooser: suspend (T) -> ScreenVariantFactory? = { null }
        private set

    fun deepLinkUrlScheme(scheme: String): ModuleConfig<T> {
        urlScheme = scheme
        return this
    }

    fun withConfig(chooserConfig: T): ModuleConfig<T> {
        this.chooserConfig = chooserConfig
        return this
    }

    fun fragmentContainerTheme(theme: Int): ModuleConfig<T> {
        fragmentContainerTheme = theme
        return this
    }

    fun screenVariantChooser(screenScreenVariantChooser: suspend (T) -> ScreenVariantFactory?): ModuleConfig<T> {
        screenVariantChooser = screenScreenVariantChooser
        return this
    }

    fun init() {
        SosLog.logDebug("Sos init called")
        screenVariantChooser ?: run {
            SosLog.logWarning("screen variant chooser has not been configured")
            throw IllegalStateException("screen variant chooser has not been configured")
        }
        SosManager.initialize(this)
    }

    /**
     * The cast is unchecked because T is erased, so a config of the wrong type fails only when the
     * chooser lambda uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun prepareChooser(config: Any?) = screenVariantChooser(config as T)

}
