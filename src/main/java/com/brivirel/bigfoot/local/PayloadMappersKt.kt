/*
 * Converts model enums into database entity enums and turns stored sessions, events and series
 * into request payloads. Each event payload embeds a short form of its session whose duration runs
 * only up to that event's date, while a full session payload carries context, supplied properties
 * and short forms of the first and last sessions. Type names are sent lowercased with the English
 * locale, and dates go through toDateString.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.EventType
import com.brivirel.bigfoot.local.db.session.EventsWithSeries
import com.brivirel.bigfoot.local.db.session.SeriesEntity
import com.brivirel.bigfoot.local.db.session.SeriesEntityType
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.EventType as EventType2
import com.brivirel.bigfoot.model.series.SeriesType
import com.brivirel.bigfoot.remote.request.Parameters
import com.brivirel.bigfoot.remote.request.PayloadEvent
import com.brivirel.bigfoot.remote.request.PayloadSeries
import com.brivirel.bigfoot.remote.request.PayloadSession
import com.brivirel.bigfoot.remote.request.PayloadSessionShort
import com.brivirel.bigfoot.util.toDateString
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale

/**
 * Any model type without its own branch here is stored as CUSTOM.
 */
internal fun EventType2.toEventType(): EventType {
    return when (this) {
        EventType2.SESSION -> EventType.SESSION
        EventType2.CHANGE_CONTEXT -> EventType.CHANGE_CONTEXT
        EventType2.CHANGE_PROPERTY -> EventType.CHANGE_PROPERTY
        EventType2.EXPERIMENT -> EventType.EXPERIMENT
        EventType2.ATTRIBUTION -> EventType.ATTRIBUTION
        EventType2.OFFER_SCREEN -> EventType.OFFER_SCREEN
        EventType2.CANCEL_SURVEY -> EventType.CANCEL_SURVEY
        EventType2.PURCHASE -> EventType.PURCHASE
        EventType2.BILLING_VALIDATION -> EventType.BILLING_VALIDATION
        EventType2.ADS -> EventType.ADS
        EventType2.GDPR_CONSENT -> EventType.GDPR_CONSENT
        EventType2.PERMISSION -> EventType.PERMISSION
        EventType2.MARKETING -> EventType.MARKETING
        EventType2.AUTH -> EventType.AUTH
        else -> EventType.CUSTOM
    }
}

/**
 * Only OFFER keeps its kind; every other series type is stored as CUSTOM.
 */
internal fun SeriesType.toSeriesType(): SeriesEntityType {
    return when (this) {
        SeriesType.OFFER -> SeriesEntityType.OFFER
        else -> SeriesEntityType.CUSTOM
    }
}

/**
 * Passing the event into toPayloadSessionShort ends the embedded session's duration at this
 * event's date rather than the session's end date.
 */
internal fun EventsWithSeries.toPayloadEvent(): PayloadEvent {
    val map = event.params
    return PayloadEvent(
        event.id,
        event.date.toDateString(),
        event.type.name.lowercase(Locale.ENGLISH),
        event.name,
        event.source,
        Parameters(map),
        session.toPayloadSessionShort(event),
        series.map { it.id }
    )
}

internal fun SeriesEntity.toPayloadSeries(): PayloadSeries {
    return PayloadSeries(
        id,
        startDate.toDateString(),
        type.name.lowercase(Locale.ENGLISH),
        Parameters(params)
    )
}

internal fun List<EventsWithSeries>.toPayloadEvents(): List<PayloadEvent> =
    map {
        it.toPayloadEvent()
    }

internal fun UserSessionEntity.toPayloadSession(
    properties: Map<String, String>,
    firstSession: UserSessionEntity?,
    lastSession: UserSessionEntity?
): PayloadSession {
    // Duration is rounded to three decimals with HALF_DOWN, then trailing zeros are stripped: 1500
    // ms yields 1.500, then 1.5.
    return PayloadSession(
        id,
        startDate.toDateString(),
        BigDecimal(durationSeconds()).setScale(3, RoundingMode.HALF_DOWN).stripTrailingZeros().toFloat(),
        number,
        Parameters(context),
        Parameters(properties),
        firstSession?.toPayloadSessionShort(),
        lastSession?.toPayloadSessionShort()
    )
}

internal fun UserSessionEntity.toPayloadSessionShort(endEvent: EventEntity? = null): PayloadSessionShort {
    return PayloadSessionShort(
        id,
        startDate.toDateString(),
        BigDecimal(durationSeconds(endEvent)).setScale(3, RoundingMode.HALF_DOWN).stripTrailingZeros().toFloat()
    )
}

/**
 * The end is the given event's date, else the session's end date, else now; an end before the
 * start gives 0.0, and start 10000 ms with end 12250 ms gives 2.25.
 */
internal fun UserSessionEntity.durationSeconds(endEvent: EventEntity? = null): Double {
    val from = startDate.time
    val to = endEvent?.date ?: endDate ?: Date()
    val durationMillis = to.time - from
    if (durationMillis < 0L) return 0.0
    return durationMillis / 1000.0
}
