/*
 * Carries only the session id nested inside an events request body.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep

@Keep
internal class EventsSessionContext(val id: String)
