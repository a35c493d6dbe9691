/*
 * Counts stored CUSTOM events whose data matches a name and parameter set, then compares the count
 * with value. It extends Rule directly but applies the same sign mapping as ComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger

@Keep
class EventParamsRule(
    override val type: RuleType,
    val comparation: Comparation,
    val name: String,
    val parameters: Map<String, String>,
    val value: Int,
    val relation: Relation
) : Rule() {

    /**
     * Decodes each event's JSON data into a string map before applying the predicate.
     */
    private fun List<EventEntity>.filterData(predicate: (Map<String, String>) -> Boolean): List<EventEntity> =
        filter { predicate(it.data.jsonToStringMap()) }

    /**
     * An event is kept only if every entry is present and equal; an empty map keeps every event.
     */
    private fun List<EventEntity>.filterProperties(map: Map<String, String>): List<EventEntity> =
        filterData { data -> map.all { data[it.key] == it.value } }

    /**
     * Works on a copy, so the caller's parameters map is left unchanged.
     */
    private fun getEventsCount(ruleContext: RuleContext, name: String, parameters: Map<String, String>): Int {
        val parametersMap = parameters.toMutableMap()
        // The event name is matched as the data key name, and it replaces any parameter that
        // already uses that key.
        parametersMap["name"] = name
        //1. Obtain events according to relation
        val relationEvents = when (relation) {
            Relation.GLOBAL -> ruleContext.localStore.getEventsByType(EventCategory.CUSTOM)
            Relation.VERSION -> ruleContext.localStore.getEventRecords(EventCategory.CUSTOM)
            // Any other relation throws IllegalArgumentException and stops rule processing.
            Relation.SESSION -> ruleContext.localStore.getEventEntities(EventCategory.CUSTOM)
            else -> {
                AppLogger.logDebug("Unexpected relation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected relation type: $comparation")
            }
        }
        //2. Filter obtained events by properties match
        return relationEvents.filterProperties(parametersMap).size
    }

    override fun isValid(context: RuleContext): Boolean {
        val eventsCount = getEventsCount(context, name, parameters)
        log(
            type,
            "event:$name, count: $eventsCount, required: $value,, parameters: $parameters, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        // For example, name purchase, parameters sku=a, value 1 and GREATER_OR_EQUAL: with 2
        // matching events the difference is 1, so the rule passes.
        val difference = eventsCount - value
        return when (comparation) {
            Comparation.EQUAL -> difference == 0
            Comparation.NOT_EQUAL -> difference != 0
            Comparation.GREATER -> difference > 0
            Comparation.GREATER_OR_EQUAL -> difference >= 0
            Comparation.LESS -> difference < 0
            Comparation.LESS_OR_EQUAL -> difference <= 0
        }
    }
}
