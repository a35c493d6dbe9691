/*
 * Activates the action's spot directly on the processor's session when one is set. It logs the
 * impression even with no spot, and show does this and then closes the host at once.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.SpotAction

internal class SpotActionDisplay(
    override val action: SpotAction,
    private val processor: ActionProcessor
) : ActionDisplay<SpotAction> {

    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        action.spot?.let { processor.context.session.activateDirectSpot(it) }
        logImpression(processor.context)
    }

}
