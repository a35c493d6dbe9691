/*
 * Pairs an event id with a series id, one object per link.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
class SeriesEvent(
    val eventId: String,
    val seriesId: String
)
