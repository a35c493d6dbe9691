/*
 * Request body sending a batch of events tagged with one session id.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep

@Keep
internal class EventsRequest(
    val session: EventsSessionContext,
    val events: List<Event>,
)
