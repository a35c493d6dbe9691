/*
 * Picks the action group for the campaign returned by the preceding step. It takes the first
 * group, in list order, whose rule passes against the context, and stores that group on the
 * context for later steps.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.AppLogger.logDebug as log

internal class ActionGroupSelector : SelectionStep<ActionGroup, Campaign, RuleContext>() {

    override fun select(context: RuleContext): ActionGroup? {
        val campaign = next?.select(context)
        if (campaign == null) {
            log("No campaign selected")
            return null
        }

        log("Action group selecting")
        val actionGroups = campaign.actionGroups.filter { it.rule.isCorrect(context) }
        log("Filtered action groups: selected ${actionGroups.size}")

        // Only the first passing group counts, and when none passes the step returns null without
        // touching the context.
        val actionGroup = actionGroups.firstOrNull() ?: return null
        log("Action group selected: id = ${actionGroup.id}")

        context.withActionGroup(actionGroup)
        return actionGroup
    }
}
