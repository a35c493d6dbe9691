/*
 * Records an action variant without showing any UI. show tracks an ActionVariantEvent and an
 * impression, then closes the host activity straight away.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.event.ActionVariantEvent

internal class VariantActionDisplay(override val action: VariantAction, val processor: ActionProcessor) : ActionDisplay<VariantAction> {
    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        val cfg = processor.context.session.config
        val campaign = processor.context.campaign
        val actionGroup = processor.context.actionGroup
        // The variant event needs config, campaign and action group ids. If any is missing, only
        // logImpression runs, which finds the same context incomplete and logs an error instead of
        // tracking.
        if (cfg != null && actionGroup != null && campaign != null) {
            val event = ActionVariantEvent(
                action.variant,
                cfg.id,
                campaign.id,
                actionGroup.id
            )
            SessionManager.trackEvent(event)
        }

        logImpression(processor.context)
    }
}
