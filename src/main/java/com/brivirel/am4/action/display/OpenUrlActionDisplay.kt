/*
 * Opens the action's URL by first offering it, with the action context, to
 * SessionManager.core.handle. If that returns false it falls back to an ACTION_VIEW intent started
 * from the host activity. The impression is logged only when one of the two succeeds, and the host
 * is closed on every path.
 */
package com.brivirel.am4.action.display

import android.content.Intent
import android.net.Uri
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.toActionContext
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.util.AppLogger

internal class OpenUrlActionDisplay(
    override val action: OpenUrlAction,
    private val processor: ActionProcessor
) : ActionDisplay<OpenUrlAction> {

    override fun show(host: InAppActionActivity) {
        val actionContext = processor.context.toActionContext()
        var handled = SessionManager.core.handle(action.url, actionContext)
        if (!handled) {
            AppLogger.logDebug(
                "Deep link ${action.url} did not handle by deep link listeners - \n                try to open this url by system".trimMargin()
            )
            try {
                // startActivity throws when no activity can take the URI, for example; the
                // exception is logged and handled stays false, so no impression is recorded.
                host.startActivity(buildIntent(action.url, actionContext))
                handled = true
            } catch (e: Exception) {
                AppLogger.logError("Unable to run url ${action.url}", e)
            }
        }
        if (handled) {
            logImpression(processor.context)
        }
        host.closeActivity()
    }

    private fun buildIntent(action: String, actionContext: ActionContext): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(action)
        // The same action context given to the in-app handler is carried on the fallback intent
        // too.
        actionContext.addToIntent(intent)
        return intent
    }

}
