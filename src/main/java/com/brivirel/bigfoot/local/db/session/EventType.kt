/*
 * Turns type strings read from storage back into event kinds, with CUSTOM as the fallback for any
 * unmatched string so that reading a row never fails on its type.
 */
package com.brivirel.bigfoot.local.db.session

/**
 * Matching is exact and case-sensitive, so "Purchase", "PURCHASE" or an unknown name all become
 * CUSTOM rather than an error.
 */
fun String.parseEventType(): EventType = when (this) {
    "purchase" -> EventType.PURCHASE
    "billing_validation" -> EventType.BILLING_VALIDATION
    "marketing" -> EventType.MARKETING
    "session" -> EventType.SESSION
    "change_context" -> EventType.CHANGE_CONTEXT
    "change_property" -> EventType.CHANGE_PROPERTY
    "offer_screen" -> EventType.OFFER_SCREEN
    "gdpr_consent" -> EventType.GDPR_CONSENT
    "permission" -> EventType.PERMISSION
    "ads" -> EventType.ADS
    "experiment" -> EventType.EXPERIMENT
    "auth" -> EventType.AUTH
    "attribution" -> EventType.ATTRIBUTION
    "cancel_survey" -> EventType.CANCEL_SURVEY
    else -> EventType.CUSTOM
}

/**
 * Event kind as stored in the event table, written as the lowercase name.
 */
enum class EventType {
    CUSTOM,
    SESSION,
    CHANGE_CONTEXT,
    CHANGE_PROPERTY,
    EXPERIMENT,
    ATTRIBUTION,
    OFFER_SCREEN,
    CANCEL_SURVEY,
    PURCHASE,
    BILLING_VALIDATION,
    GDPR_CONSENT,
    ADS,
    PERMISSION,
    MARKETING,
    AUTH
}
