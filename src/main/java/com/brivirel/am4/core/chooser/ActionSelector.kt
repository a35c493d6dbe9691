/*
 * Last step of the chain: it asks the preceding step for an action variant and returns those of
 * its actions that both pass their rule and report they can be executed, keeping the variant's
 * order.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.AppLogger.logDebug as log

internal class ActionSelector : BaseSelector<List<Action>, ActionVariant, RuleContext>() {

    override fun select(context: RuleContext): List<Action> {
        val actionVariant = next?.select(context)
        if (actionVariant == null) {
            log("No action variant selected")
            // Returns an empty list rather than null, so callers of this step never see null.
            return emptyList()
        }

        log("Actions selecting")
        val availableActions = mutableListOf<Action>()
        for (action in actionVariant.actions) {
            if (!action.rule.isCorrect(context)) continue
            if (!action.canBeExecuted(context)) continue
            availableActions.add(action)
        }
        log("Actions processed, size = ${availableActions.size}")

        return availableActions
    }
}
