/*
 * Groups one event with a session and a list of series, to be read together.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
data class EventsWithSeries(
    val event: EventEntity,
    val session: UserSessionEntity,
    val series: List<SeriesEntity>
)
