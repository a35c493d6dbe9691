/*
 * Reports the chosen targeting variant. trackShown tracks a TargetingVariantEvent carrying the
 * variant, the session config id and the campaign id, then logs an impression. show does this and
 * closes the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.event.TargetingVariantEvent

internal class TargetingVariantActionDisplay(
    override val action: TargetingVariantAction,
    private val processor: ActionProcessor
) : ActionDisplay<TargetingVariantAction> {

    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        // If the session has no config or the context has no campaign, no event is tracked, yet
        // the impression below is still logged.
        processor.context.session.config?.let { config ->
            processor.context.campaign?.let { campaign ->
                SessionManager.trackEvent(TargetingVariantEvent(action.variant, config.id, campaign.id))
            }
        }
        logImpression(processor.context)
    }

}
