/*
 * Common contract for presenting one action: an optional prepare step with a rule context, then
 * show in the InAppActionActivity. logImpression reports the show to both the session event
 * tracker and the marketing tracker.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.toActionContext
import com.brivirel.am4.bigfoot.MarketingTracker
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionEvent
import com.brivirel.am4.util.AppLogger
import java.util.Locale

interface ActionDisplay<T : Action> {
    fun trackShown() {}

    val action: T

    suspend fun prepare(context: RuleContext) {}

    fun logImpression(context: RuleContext, parameters: Map<String, String> = emptyMap()) {
        val productId = context.session.config?.id
        val campaignId = context.campaign?.id
        val actionGroupId = context.actionGroup?.id
        // The event needs all three ids. If any is missing, nothing is sent to either tracker.
        if (productId == null || campaignId == null || actionGroupId == null) {
            AppLogger.logError("Unable to log impression - invalid context")
            return
        }

        // Each extra parameter is attached to the event before it is tracked.
        val event = ActionEvent(action, productId, campaignId, actionGroupId, context.spot.name)
            .apply { parameters.forEach { (key, value) -> attach(key, value) } }
        SessionManager.trackEvent(event)

        val actionName = action.type.name.lowercase(Locale.ENGLISH) // the name should be in lower case
        MarketingTracker.sendAction(actionName, context.toActionContext().toMap())
    }

    fun show(host: InAppActionActivity)
}
