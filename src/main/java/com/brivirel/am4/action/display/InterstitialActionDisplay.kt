/*
 * Starts an interstitial outside the in-app activity, so show leaves the host untouched and all
 * work begins in trackShown. trackShown launches a main-thread coroutine that reads the session's
 * interstitial API and calls SessionManager.setEnabled(false). It then prepares the interstitial
 * for a CACHED action or shows it at once for an INSTANT one. Both calls receive the processor
 * context as a map and a new listener. With no API it logs an error and returns before the enabled
 * flag is touched.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.toActionContext
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.InterstitialType
import com.brivirel.am4.util.AppLogger
import com.brivirel.android.interstitial.InterstitialCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class InterstitialActionDisplay(
    override val action: InterstitialAction,
    private val processor: ActionProcessor
) : ActionDisplay<InterstitialAction>, NonActivityDisplay {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later trackShown calls
     * can still launch, and Dispatchers.Main runs the API calls on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun show(host: InAppActionActivity) {
        // noop
    }

    override fun trackShown() {
        scope.launch {
            val api = SessionManager.interstitialApi
            if (api == null) {
                AppLogger.logError("Trying to process interstitial action without InterstitialApi", IllegalStateException("No interstitial api available"))
                return@launch
            }
            // Only the else branch below calls setEnabled(true) again, so for CACHED and INSTANT
            // this class leaves the session disabled after the call.
            SessionManager.setEnabled(false)
            val interstitialType = action.interstitialType
            // The rule context is turned into an action context and then into a map, so the
            // interstitial API gets plain key/value data.
            val data = processor.context.toActionContext().toMap()
            when (interstitialType) {
                InterstitialType.CACHED -> api.prepareInterstitial(data, InterstitialListener(this@InterstitialActionDisplay))
                InterstitialType.INSTANT -> api.showInterstitial(data, InterstitialListener(this@InterstitialActionDisplay))
                else -> SessionManager.setEnabled(true)
            }
        }
    }

    private class InterstitialListener(display: InterstitialActionDisplay) : InterstitialCallback {

    }
}
