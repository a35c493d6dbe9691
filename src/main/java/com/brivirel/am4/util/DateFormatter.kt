/*
 * Formats and parses UTC timestamps with a fresh SimpleDateFormat on every call. That class holds
 * mutable state, so one shared instance would not hold up under concurrent calls.
 */
package com.brivirel.am4.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates exchanged with the AM4 server and written in campaign rules: ISO 8601 in UTC,
 * e.g. 2024-03-05T14:07:09.120Z. Rule dates may leave out the milliseconds.
 */
object DateFormatter {

    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val PATTERN_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    private fun formatter(pattern: String) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun format(date: Date): String = formatter(PATTERN).format(date)

    /** Null when the text is in neither form. */
    fun parse(text: String): Date? = listOf(PATTERN, PATTERN_SECONDS).firstNotNullOfOrNull {
        // The millisecond form is tried first. The Z is a literal letter, so text with an offset
        // such as +01:00 matches neither form and gives null.
        try {
            formatter(it).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
