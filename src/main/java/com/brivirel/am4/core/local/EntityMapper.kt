/*
 * Converts stored session and event records into the request objects sent to the remote side, and
 * converts string maps to and from JSON for event data. toEvents maps each EventEntity through
 * toEvent, which formats the date with DateFormatter and decodes the data JSON into a map.
 * toSession wraps an already converted event list with the session's fields and a Version built
 * from the version start time and the app version name.
 */
package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.remote.request.Event
import com.brivirel.am4.core.remote.request.Session
import com.brivirel.am4.core.remote.request.Version
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.DateFormatter
import com.brivirel.am4.util.DeviceInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale

/**
 * The anonymous TypeToken subclass keeps the generic Map type at runtime, so Gson can build a map
 * of strings despite type erasure; stringMapToJson uses the same type for the reverse direction.
 */
internal fun String.jsonToStringMap(): Map<String, String> {
    val type = object : TypeToken<Map<String, String?>>() {}.type
    return Gson().fromJson(this, type)
}

internal fun Map<String, String>.stringMapToJson(): String {
    val type = object : TypeToken<Map<String, String?>>() {}.type
    return Gson().toJson(this, type)
}

/**
 * Only the eight listed categories have a matching EventType, and every other category is stored
 * as CUSTOM.
 */
internal fun EventCategory.toEventType(): EventType {
    return when (this) {
        EventCategory.USER_PROPERTY -> EventType.USER_PROPERTY
        EventCategory.TARGETING_VARIANT -> EventType.TARGETING_VARIANT
        EventCategory.GROUP_VARIANT -> EventType.GROUP_VARIANT
        EventCategory.ACTION -> EventType.ACTION
        EventCategory.ACTION_VARIANT -> EventType.ACTION_VARIANT
        EventCategory.MARKER -> EventType.MARKER
        EventCategory.SPOT -> EventType.SPOT
        EventCategory.CAMPAIGN -> EventType.CAMPAIGN
        else -> EventType.CUSTOM
    }
}

internal fun EventEntity.toEvent(): Event {
    val date = DateFormatter.format(date)
    val data = data.jsonToStringMap()
    // Locale.US keeps lowercasing independent of the device locale, so USER_PROPERTY always
    // becomes user_property.
    val type = type.name.lowercase(Locale.US)
    return Event(date, id, data, type)
}

internal fun UserSessionEntity.toSession(
    events: List<Event>,
    finishDate: Date?,
    versionStartTime: Date
): Session {
    // A null finishDate stays null, and a missing app version name is sent as an empty string.
    return Session(
        events,
        id,
        numberInVersion,
        numberInApp,
        DateFormatter.format(startDate),
        finishDate?.let { DateFormatter.format(it) },
        Version(
            DateFormatter.format(versionStartTime),
            DeviceInfo.getAppVersionName() ?: ""
        )
    )
}

internal fun List<EventEntity>.toEvents(): List<Event> = map { it.toEvent() }
