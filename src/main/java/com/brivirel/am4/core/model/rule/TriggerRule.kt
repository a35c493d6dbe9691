/*
 * Counts how many times a campaign has been triggered, using CAMPAIGN-category events in the
 * session's local store, and compares that count with a required number. The relation chooses the
 * event source and the extra filter, which is by spot, by group, or by campaign id alone. A
 * campaign must be attached to the context first. GROUP also needs a session config, and any other
 * unhandled relation throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterEventsByData
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger

@Keep
class TriggerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation
) : ComparationRule() {
    
    /**
     * The result is the count minus value, so zero means equal. For example, 3 matching events
     * with value 2 gives 1.
     */
    override fun compare(context: RuleContext): Int {
        val actual = getComparationTarget(context)
        log(type, "actual: $actual, required: $value, comparation: $comparation, relation: $relation", context.campaign?.id)
        return actual - value
    }

    private fun getComparationTarget(context: RuleContext): Int {
        val campaign = context.campaign
        if (campaign == null) {
            val error = "No campaign defined - current campaign should be attached to rule context: $relation for rule ${this.javaClass.canonicalName}"
            AppLogger.logDebug(error)
            throw IllegalStateException("No campaign defined: $relation for rule ${this.javaClass.canonicalName}")
        }
        // GLOBAL, VERSION and SESSION differ only in which store query supplies the events. SPOT
        // and GROUP both use getEventsByType.
        return when (relation) {
            Relation.GLOBAL,
            Relation.VERSION,
            Relation.SESSION -> campaignTriggers(context, campaign, relation)
            Relation.GROUP -> groupTriggers(context, campaign)
            Relation.SPOT -> spotTriggers(context, campaign)
            else -> {
                val error = "Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}"
                AppLogger.logDebug(error)
                throw IllegalArgumentException(error)
            }
        }
    }

    private fun spotTriggers(context: RuleContext, campaign: Campaign): Int {
        // The spot is matched by its name against the "spot" entry in each event's JSON data. An
        // event without that entry never matches.
        val spot = context.spot.name
        return context.localStore.getEventsByType(EventCategory.CAMPAIGN)
                .filter {
                    val data = it.data.jsonToStringMap()
                    data["campaign_id"] == campaign.id && data["spot"] == spot
                }
                .size
    }

    private fun groupTriggers(context: RuleContext, campaign: Campaign): Int {
        val config = context.config
        // This throws rather than returning zero, so a missing config surfaces as an error and not
        // as "no triggers".
        if (config == null) {
            val error = "No group defined - no session config initialized: $relation for rule ${this.javaClass.canonicalName}"
            AppLogger.logDebug(error)
            throw IllegalStateException("No group defined: $relation for rule ${this.javaClass.canonicalName}")
        }
        return context.localStore.getEventsByType(EventCategory.CAMPAIGN)
                .filter {
                    val data = it.data.jsonToStringMap()
                    // The group is identified by the session config's id, not by the context's
                    // groupVariant.
                    data["campaign_id"] == campaign.id && data["group_id"] == config.id
                }
                .size
    }

    private fun campaignTriggers(context: RuleContext, campaign: Campaign, relation: Relation): Int {
        // Each relation maps to a different LocalSessionManager query: getEventsByType,
        // getEventRecords or getEventEntities.
        val events = when (relation) {
            Relation.GLOBAL -> context.localStore.getEventsByType(EventCategory.CAMPAIGN)
            Relation.VERSION -> context.localStore.getEventRecords(EventCategory.CAMPAIGN)
            Relation.SESSION -> context.localStore.getEventEntities(EventCategory.CAMPAIGN)
            else -> {
                val error = "Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}"
                AppLogger.logDebug(error)
                throw IllegalArgumentException(error)
            }
        }
        // Unlike the spot and group paths, this filters through filterEventsByData instead of
        // parsing each event's JSON inline.
        return events.filterCount("campaign_id", campaign.id)
    }

    private fun List<EventEntity>.filterCount(key: String, value: String): Int =
            this.filterEventsByData(key, value).size
}
