/*
 * Holds the single active ModuleConfig and turns configs into a ScreenVariantFactory that screens
 * are launched from. update runs prepareChooser in a coroutine and publishes the resulting factory
 * to chooserState. show waits on that state for the first non-null factory. The deep-link listener
 * registered in initialize reads the factory's current value and rejects the link if it is still
 * null.
 */
package com.brivirel.sos

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.configuration.AmFacade
import com.brivirel.am4.core.LinkFormat
import com.brivirel.billing.client.billing.BillingClient
import com.brivirel.sos.variant.ScreenVariant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull

internal object SosManager : CoroutineScope {
    @SuppressLint("StaticFieldLeak")
    private var currentConfig: ModuleConfig<*>? = null

    val context: Context?
        get() {
            SosLog.logDebug("[getContext] dump is initialized %s", isInitialized)
            return currentConfig?.context
        }

    /**
     * With zero replay and no buffer, emit suspends until the current collectors take the value,
     * and a spot emitted while nobody collects is dropped.
     */
    private val spotRequests = MutableSharedFlow<String>(0)

    /**
     * Null until the first update that yields a factory; StateFlow skips an emission equal to the
     * current value.
     */
    private val chooserState = MutableStateFlow<ScreenVariantFactory?>(null)

    private val chooserConfigState = MutableStateFlow<Any?>(null)

    val moduleConfig: ModuleConfig<*>?
        get() {
            SosLog.logDebug("[getModuleConfig] dump is initialized %s", isInitialized)

            return currentConfig
        }

    val isInitialized: Boolean
        get() = currentConfig != null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later show and update
     * calls still run.
     */
    private val scopeContext = Dispatchers.Default + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    fun initialize(config: ModuleConfig<*>) {
        SosLog.logDebug("Sos Initializing...")
        SosLog.logInfo("Initializing...")

        // Assigned before the listener is registered, because registerDeepLinkListener reads
        // currentConfig and returns early while it is null.
        currentConfig = config

        registerDeepLinkListener()

        // A config given through withConfig before init is applied right away, so show can resolve
        // without a separate updateConfig call.
        currentConfig?.chooserConfig?.let { update(it) }
    }

    fun createBillingClient(
        context: Context,
        listener: BillingClient.Listener?
    ) = BillingClient(context, listener)

    private fun registerDeepLinkListener() {
        SosLog.logDebug("[registerDeepLinkListener] dump is initialized %s", isInitialized)
        currentConfig?.let {
            val url =
                currentConfig?.urlScheme ?: return
            AmFacade
                .addActionListener(LinkFormat(url, null)) { deepLink: String, info: ActionContext ->
                    if (!isInitialized) {
                        SosLog.logWarning("Module is not initialized")
                        return@addActionListener false
                    }

                    // Unlike show, this reads the current factory once and rejects the link
                    // instead of waiting for update to finish.
                    val chooser = chooserState.value
                    if (chooser == null) {
                        SosLog.logWarning("Chooser is not initialized")
                        return@addActionListener false
                    }

                    val intent = Uri.parse(deepLink)

                    val screenVariant = chooser.createVariant(info.spot, intent)
                        ?: return@addActionListener false

                    SosLog.logInfo("Deep link is clicked: %s", deepLink)

                    launchScreen(screenVariant, info.spot, info)
                    true
                }
        }
    }

    suspend fun emitSpot(spot: String) {
        spotRequests.emit(spot)
    }

    fun launchScreen(
        screenVariant: ScreenVariant,
        spot: String,
        context: ActionContext? = null,
        args: Bundle? = null
    ) {
        screenVariant.launch(spot, context, args)
    }

    fun show(spot: String, bundle: Bundle?) {
        launch(Dispatchers.Main) {
            SosLog.logDebug("[show] dump is initialized %s", isInitialized)
            if (!isInitialized) {
                SosLog.logWarning("Module is not initialized")
                return@launch
            }

            SosLog.logInfo("Spot is called : %s", spot)

            // filterNotNull plus take(1) suspends until a factory exists and then uses only the
            // first one. createVariant runs on Default through flowOn, while collect launches the
            // screen on Main.
            val chooserFlow = chooserState
                .filterNotNull()
                .take(1)
                .map { factory ->
                    factory.createVariant(spot, null)
                }
                .flowOn(Dispatchers.Default)

            chooserFlow.collect {
                it?.let { launchScreen(it, spot, null, bundle) }
            }
        }
    }

    fun <T : Any> update(config: T) {
        // Each call starts its own coroutine, so when calls overlap, the last prepareChooser to
        // finish decides chooserState.
        launch {
            chooserConfigState.emit(config)
            // With no config yet, or a chooser that returns null, the config is still recorded but
            // chooserState keeps its old factory.
            val factory = currentConfig?.prepareChooser(config) ?: return@launch
            chooserState.emit(factory)
        }
    }
}
