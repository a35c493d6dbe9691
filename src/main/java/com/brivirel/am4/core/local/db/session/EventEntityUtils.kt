/*
 * Filters events by one field of their JSON data and maps type strings to EventType.
 */
package com.brivirel.am4.core.local.db.session

import com.brivirel.am4.core.local.jsonToStringMap

/**
 * Reparses each event's data on every call, and a null value keeps events whose parsed map has no
 * entry for key.
 */
fun List<EventEntity>.filterEventsByData(
    key: String,
    value: String?,
): List<EventEntity> =
    this.filter { event ->
        event.data.jsonToStringMap()[key] == value
    }

/**
 * Matching is case-sensitive, so any unlisted string, "Spot" included, becomes CUSTOM.
 */
fun String.parseEventType(): EventType =
    when (this) {
        "spot" -> EventType.SPOT
        "campaign" -> EventType.CAMPAIGN
        "targeting_variant" -> EventType.TARGETING_VARIANT
        "action" -> EventType.ACTION
        "action_variant" -> EventType.ACTION_VARIANT
        "group_variant" -> EventType.GROUP_VARIANT
        "user_property" -> EventType.USER_PROPERTY
        "marker" -> EventType.MARKER
        else -> EventType.CUSTOM
    }
