/*
 * Records that a group variant applies without showing any UI. show tracks a GroupVariantEvent and
 * an impression, then closes the host activity at once.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.event.GroupVariantEvent

internal class GroupVariantActionDisplay(override val action: GroupVariantAction, val processor: ActionProcessor) : ActionDisplay<GroupVariantAction> {
    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        val cfg = processor.context.session.config
        // Without a session config the variant event is skipped. logImpression still runs and logs
        // its own error.
        if (cfg != null) {
            val event = GroupVariantEvent(action.variant, cfg.id)
            SessionManager.trackEvent(event)
        }

        logImpression(processor.context)
    }
}
