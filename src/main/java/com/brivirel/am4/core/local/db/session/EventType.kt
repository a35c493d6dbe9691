/*
 * Each stored name is the lowercase enum name, e.g. TARGETING_VARIANT becomes targeting_variant;
 * lowercase() does not depend on the device locale.
 */
package com.brivirel.am4.core.local.db.session

/**
 * Kind of a stored AM4 event; [type] is the value kept in the database and used in queries.
 */
enum class EventType {
    SPOT,
    CAMPAIGN,
    TARGETING_VARIANT,
    ACTION,
    ACTION_VARIANT,
    GROUP_VARIANT,
    USER_PROPERTY,
    MARKER,
    CUSTOM;

    val type: String
        get() = name.lowercase()
}
