/*
 * Fallback for action types with no dedicated display. show only logs a debug line and closes the
 * host, with no tracking or impression, and processor is not stored.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.AppLogger

internal class UnknownActionDisplay(
    override val action: Action,
    processor: ActionProcessor
) : ActionDisplay<Action> {

    override fun show(host: InAppActionActivity) {
        AppLogger.logDebug("Unknown action type - empty display activated")
        host.closeActivity()
    }

}
