/*
 * Asks SessionManager.core.openScreen to open the action's screen with the processor context as an
 * action context. The impression is logged only when that returns true. The host is closed either
 * way, and an unhandled screen gets no fallback.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.toActionContext
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.util.AppLogger

internal class SubScreenActionDisplay(
    override val action: SubScreenAction,
    private val processor: ActionProcessor
) : ActionDisplay<SubScreenAction> {

    override fun show(host: InAppActionActivity) {
        val actionContext = processor.context.toActionContext()
        val handled = SessionManager.core.openScreen(action.screen, actionContext)
        AppLogger.logDebug("Sub screen opening result: $handled")
        if (handled) {
            logImpression(processor.context)
        }
        host.closeActivity()
    }
}
