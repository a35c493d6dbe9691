/*
 * Handles a marker action with no UI, so show tracks it and closes the host at once. A MarkerEvent
 * is tracked only when the action has a marker, but the impression is logged in either case.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.event.MarkerEvent

internal class MarkerActionDisplay(
    override val action: MarkerAction,
    private val processor: ActionProcessor
) : ActionDisplay<MarkerAction> {

    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        action.marker?.let { SessionManager.trackEvent(MarkerEvent(it)) }
        logImpression(processor.context)
    }
}
