/*
 * Turns a log-event action into a tracked custom event. prepare decodes the action's Base64
 * parameters once and keeps the text in parameters. trackShown, which show calls before closing
 * the host, tracks an event named after the action with that text attached. It then logs an
 * impression with the same name and parameters. If prepare has not run, or decoding failed, the
 * event carries only the name.
 */
package com.brivirel.am4.action.display

import android.util.Base64
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.EventObserver

internal class LogEventActionDisplay(
    override val action: LogEventAction,
    private val processor: ActionProcessor
) : ActionDisplay<LogEventAction> {

    private var parameters: String? = null

    override suspend fun prepare(ruleContext: RuleContext) {
        // A null or undecodable parameter string leaves parameters null rather than failing
        // prepare.
        parameters = action.parameters?.let { decodeParameters(it) }
    }

    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        val name = action.name
        // The var is copied to a local so the null checks in the lambdas below see one stable
        // value.
        val parameters = parameters
        val event = LogEventData(name)
        parameters?.let { event.attach("parameters", it) }
        SessionManager.trackEvent(event)
        val params = mutableMapOf<String, String>().apply {
            put("name", name)
            parameters?.let { put("parameters", it) }
        }
        logImpression(processor.context, params)
    }

    private fun decodeParameters(parameters: String): String? {
        return try {
            val byteArray = Base64.decode(parameters, Base64.DEFAULT)
            // String(byteArray) decodes the bytes with the platform default charset.
            String(byteArray)
        } catch (e: Exception) {
            null
        }
    }

    companion object {

    }

    private class LogEventData(data: String) : CustomEvent(data), EventObserver
}
