package com.brivirel.bigfoot.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates sent to the BigFoot server: ISO 8601 in UTC with milliseconds,
 * e.g. 2024-03-05T14:07:09.120Z.
 */
object DateFormatter {

    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    // SimpleDateFormat is not thread-safe, so each call gets its own.
    fun format(date: Date): String = SimpleDateFormat(PATTERN, Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(date)
}

internal fun Date.toDateString(): String = DateFormatter.format(this)
