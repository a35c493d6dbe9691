/*
 * Counts stored ACTION events and checks the count against a required number. Events are first
 * chosen by relation, then narrowed to the configured action type, then by group or campaign
 * context. compare returns the count minus value, and ComparationRule.isValid turns that sign into
 * a yes or no using comparation.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterEventsByData
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.toLowerCaseName
import com.brivirel.am4.util.AppLogger
import com.google.gson.Gson

@Keep
class ActionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val context: ActionContext,
    val action: ActionType
) : ComparationRule() {

    /**
     * Returns how many events remain after scoping to the context. GLOBAL keeps them all; GROUP
     * and CAMPAIGN need the matching object in ruleContext and throw IllegalStateException when it
     * is null.
     */
    private fun filterContext(
        events: List<EventEntity>,
        ruleContext: RuleContext
    ): Int {
        return when (context) {
            ActionContext.GLOBAL -> events
            // Scopes by the id of the session config held in the rule context.
            ActionContext.GROUP -> ruleContext.config?.let {
                events.filterEventsByData("group_id",
                    it.id)
            } ?: throw IllegalStateException("No group defined: ${this.relation} for rule ${ActionRule::class.java.canonicalName}")
                .also {
                    AppLogger.logDebug(
                        "No group defined - no session config initialized: ${this.relation}" +
                                " for rule ${ActionRule::class.java.canonicalName}"
                    )
                }
            // Scopes by the id of the campaign attached to the rule context.
            ActionContext.CAMPAIGN -> ruleContext.campaign?.let {
                events.filterEventsByData("campaign_id",
                    it.id)
            } ?: throw IllegalStateException("No campaign defined: ${this.relation} for rule ${ActionRule::class.java.canonicalName}")
                .also {
                    AppLogger.logDebug(
                        "No campaign defined - current campaign should be attached to rule context: ${this.relation}" +
                                " for rule ${ActionRule::class.java.canonicalName}"
                    )
                }
        }.size
    }

    /**
     * Picks the event source by relation; any relation other than GLOBAL, VERSION or SESSION
     * throws IllegalArgumentException.
     */
    private fun getComparationTarget(ruleContext: RuleContext): Int {
        //1. Obtain events according to relation
        val relationEvents = when (relation) {
            Relation.GLOBAL -> ruleContext.localStore.getEventsByType(EventCategory.ACTION)
            Relation.VERSION -> ruleContext.localStore.getEventRecords(EventCategory.ACTION)
            Relation.SESSION -> ruleContext.localStore.getEventEntities(EventCategory.ACTION)
            else -> throw IllegalArgumentException("Unexpected relation value: ${this.relation} for rule ${ActionRule::class.java.canonicalName}")
                .also {
                    AppLogger.logDebug("Unexpected relation value: ${this.relation} for rule ${ActionRule::class.java.canonicalName}")
                }
        }
        //2. Filter obtained events by action type
        val matchedEvents = relationEvents.filterEventsByData("action_type",
            try {
                // Gson writes the enum as its serialized name, so the match uses the same string
                // the stored event data holds.
                Gson().toJsonTree(action, ActionType::class.java).asString
            } catch (e: Exception) {
                // If serialization fails, the lowercase enum name is used as the match value.
                action.toLowerCaseName()
            })
        //3. Filter obtained events by nested context
        return filterContext(matchedEvents, ruleContext)
    }

    /**
     * For example, with 3 matching events and value 2 this returns 1, so GREATER passes and EQUAL
     * fails.
     */
    override fun compare(context: RuleContext): Int {
        val comparationTarget = getComparationTarget(context)
        log(
            type,
            "actual: $comparationTarget, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        return comparationTarget - value
    }
}
