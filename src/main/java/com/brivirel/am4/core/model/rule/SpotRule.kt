/*
 * Decides whether a rule passes by counting hits on the listed spots and comparing the total with
 * value. isValid can first require that the current spot is listed and carries the required
 * parameters, then it sums calculateCount over every listed spot. calculateCount chooses event
 * lists by relation. Plain relations count stored custom and direct spot events that match the
 * filter. Trigger relations count only matching events newer than the latest campaign event for
 * this spot, group and campaign.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.event.EventSource
import com.brivirel.am4.util.AppLogger
import com.google.gson.annotations.SerializedName

/**
 * Checks if an app customization should be triggered by [RuleContext.spot].
 *
 * @param type of rule.
 * @param comparation a comparison type (equal, not equal, greater, less)
 * @param shouldCheckContext if true, [RuleContext.spot] must be one of [spots] and match [parameters].
 * @param spots names of spots whose trigger counts are summed.
 * @param value the spot trigger count to compare with the one of user.
 * @param relation a spot relation (global, version, session).
 * @param parameters params for spot filtering. If empty, all spots triggers will be considered.
 */
@Keep
class SpotRule(
    override val type: RuleType,
    val comparation: Comparation,
    @SerializedName("should_check_context")
    val shouldCheckContext: Boolean,
    val spots: List<String>,
    val value: Int,
    val relation: Relation,
    val parameters: Map<String, String>? = null,
) : Rule() {

    /**
     * Returns false without counting when context checking is on and the spot name is not listed
     * or a required parameter differs. Example: spots a and b counted 2 and 3 give actual 5, and
     * with value 4 the difference is 1, so GREATER and NOT_EQUAL pass and EQUAL fails.
     */
    override fun isValid(context: RuleContext): Boolean {
        val invalidSpot = shouldCheckContext && !spots.contains(context.spot.name)
        if (invalidSpot) {
            log(
                type,
                "spots:$spots, check context: $shouldCheckContext, current spot: ${context.spot.name}",
                context.campaign?.id,
            )
            return false
        }

        // Every key in parameters must be in the spot's params with an equal value, and extra spot
        // params are ignored; a null or empty map skips this check.
        if (shouldCheckContext && !parameters.isNullOrEmpty()) {
            val actualParameters = context.spot.params
            if (!parameters.all { actualParameters[it.key] == it.value }) {
                log(
                    type,
                    "Invalid spot params: required = $parameters, actual = $actualParameters",
                    context.campaign?.id,
                )
                return false
            }
        }

        // Each listed spot is counted on its own and the counts are added, so an empty spots list
        // gives 0.
        val actual = spots.sumOf { s -> calculateCount(context, s) }
        log(
            type,
            "spots:$spots, check context: $shouldCheckContext, " +
                "actual: $actual, required: $value, comparation: $comparation, relation: $relation, parameters: $parameters",
            context.campaign?.id,
        )
        val difference = actual - value
        return when (comparation) {
            Comparation.EQUAL -> difference == 0
            Comparation.NOT_EQUAL -> difference != 0
            Comparation.GREATER -> difference > 0
            Comparation.GREATER_OR_EQUAL -> difference >= 0
            Comparation.LESS -> difference < 0
            Comparation.LESS_OR_EQUAL -> difference <= 0
        }
    }

    /**
     * The filter is parameters plus name set to the spot, so parameters narrow the count even when
     * shouldCheckContext is false, and any name key in parameters is overwritten. Config and
     * campaign must both be present for every relation, not only the trigger ones, or an
     * IllegalStateException is thrown after logging.
     */
    @Suppress("LongMethod")
    private fun calculateCount(context: RuleContext, name: String): Int {
        val params = parameters?.toMutableMap() ?: mutableMapOf()
        params["name"] = name
        val group = context.config
            ?: run {
                AppLogger.logDebug("No group defined - no session config initialized: $relation for rule ${SpotRule::class.java.canonicalName}")
                throw IllegalStateException("No group defined: $relation for rule ${SpotRule::class.java.canonicalName}")
            }
        val campaign = context.campaign
            ?: run {
                AppLogger.logDebug(
                    "No campaign defined - current campaign should be attached to rule context: " +
                        "$relation for rule ${SpotRule::class.java.canonicalName}",
                )
                throw IllegalStateException("No campaign defined: $relation for rule ${SpotRule::class.java.canonicalName}")
            }
        return when (relation) {
            // GLOBAL, SESSION and VERSION differ only in which store query supplies the events;
            // each adds custom matches to direct spot matches.
            Relation.GLOBAL -> {
                val custom = custom(context.localStore.getEventsByType(EventCategory.CUSTOM), params)
                val spot = spot(context.localStore.getEventsByType(EventCategory.SPOT), params)
                custom + spot
            }
            Relation.SESSION -> {
                val custom = custom(context.localStore.getEventEntities(EventCategory.CUSTOM), params)
                val spot = spot(context.localStore.getEventEntities(EventCategory.SPOT), params)
                custom + spot
            }
            Relation.VERSION -> {
                val custom = custom(context.localStore.getEventRecords(EventCategory.CUSTOM), params)
                val spot = spot(context.localStore.getEventRecords(EventCategory.SPOT), params)
                custom + spot
            }
            // Trigger relations find campaign events in the chosen scope that were recorded for
            // this spot, group and campaign, then count newer events through spotsAfterLastEvent.
            Relation.GLOBAL_TRIGGER -> {
                val campaignEvents =
                    context.localStore.getEventsByType(EventCategory.CAMPAIGN)
                val props = mapOf(
                    "spot" to name,
                    "group_id" to group.id,
                    "campaign_id" to campaign.id,
                )
                spotsAfterLastEvent(campaignEvents.filterProperties(props), context.localStore, params)
            }
            Relation.SESSION_TRIGGER -> {
                val campaignEvents = context.localStore.getEventEntities(EventCategory.CAMPAIGN)
                val props = mapOf(
                    "spot" to name,
                    "group_id" to group.id,
                    "campaign_id" to campaign.id,
                )
                spotsAfterLastEvent(campaignEvents.filterProperties(props), context.localStore, params)
            }
            Relation.VERSION_TRIGGER -> {
                val campaignRecords = context.localStore.getEventRecords(EventCategory.CAMPAIGN)
                val props = mapOf(
                    "spot" to name,
                    "group_id" to group.id,
                    "campaign_id" to campaign.id,
                )
                spotsAfterLastEvent(campaignRecords.filterProperties(props), context.localStore, params)
            }
            else -> {
                // Any relation not handled above ends rule processing with an
                // IllegalArgumentException.
                AppLogger.logDebug("Unexpected comparation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: $comparation")
            }
        }
    }

    /**
     * Counts matching custom events and direct spot events that happened after the latest of [lastCampaignEvents].
     */
    private fun spotsAfterLastEvent(
        lastCampaignEvents: List<EventEntity>,
        localStore: LocalSessionManager,
        params: Map<String, String>,
    ): Int {
        // last is this class's own extension: it returns the event with the greatest date, or null
        // for an empty list, so with no matching campaign event the count is 0.
        val lastCampaignEventDate = lastCampaignEvents.last()?.date ?: return 0

        // New events are always read with getEventsByType, whatever the trigger scope. Only events
        // strictly later than the campaign event count, so one at the same moment is left out.
        val newCustomEvents = localStore.getEventsByType(EventCategory.CUSTOM)
            .filter { customEvent -> checkParams(customEvent, params) && customEvent.date > lastCampaignEventDate }
        // Spot events must also have a type equal to the direct source, the same condition spot
        // applies for plain relations.
        val newSpots = localStore.getEventsByType(EventCategory.SPOT)
            .filter { event ->
                checkParams(event, params) &&
                    event.data.jsonToStringMap()["type"] == EventSource.DIRECT.type &&
                    event.date > lastCampaignEventDate
            }

        return newCustomEvents.size + newSpots.size
    }

    private fun custom(events: List<EventEntity>, params: Map<String, String>): Int {
        return events.filterProperties(params).size
    }

    private fun spot(events: List<EventEntity>, params: Map<String, String>): Int {
        // Forces type to the direct source on a copy of params, so spot events from other sources
        // never count, while custom counting leaves type open.
        val actualParams = params.toMutableMap().apply { this["type"] = EventSource.DIRECT.type }
        return events.filterProperties(actualParams).size
    }

    /**
     * Parses each event's data into a string map and runs the predicate with that map as receiver.
     */
    private fun List<EventEntity>.filterData(predicate: Map<String, String>.() -> Boolean): List<EventEntity> {
        return this.filter { it.data.jsonToStringMap().predicate() }
    }

    /**
     * An empty props map matches every event, because all on an empty map is true.
     */
    private fun List<EventEntity>.filterProperties(props: Map<String, String>): List<EventEntity> {
        return filterData {
            props.all { (key, value) ->
                this[key] == value
            }
        }
    }

    private fun checkParams(
        event: EventEntity,
        params: Map<String, String>,
    ): Boolean {
        val data = event.data.jsonToStringMap()
        return params.all { data[it.key] == it.value }
    }

    private fun List<EventEntity>.last(): EventEntity? {
        return maxByOrNull { it.date }
    }
}
