package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.util.BigFootLog
import okhttp3.Headers
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * [ServerTimeTracker] counts and saves server time delta. From each handled response it analyzes
 * "Date" header and then counts time delta between server time and device time.
 *
 * Time delta is rounded in "n" * 30 seconds and then saved in session context. For example,
 * if time delta was 50 seconds, then we round it to 2 * 30 => 60.
 *
 */
internal class ServerTimeTracker(sessionStorage: SessionManager) {

    private val storage = sessionStorage

    /**
     * Parses value of "Date" response header.
     *
     * @param value [String] date from response header. Date should be in format
     * `E, dd MMM yyyy HH:mm:ss z`.
     *
     * @return [Date]
     */
    private fun parseDate(value: String): Date? {

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps English day and month names parsing on any device locale.
        val format = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US)
        return format.parse(value)
    }

    private fun applyServerTimeDelta(headers: Headers) {

        try {

            // With no date header, or a date that parses to nothing, the stored delta is left as
            // it was.
            val date = headers["date"] ?: return
            val parsedDate = parseDate(date) ?: return

            val serverDate = parsedDate.time
            val currentDate = System.currentTimeMillis()

            // A positive delta means the device clock is ahead of the server. Example: 50 000 ms
            // gives 50 s / 30 = 1.67, which rounds to 2, so the delta is 60.
            val delta = (((currentDate - serverDate).toFloat() / 1000) / 30).roundToInt() * 30

            //add new contexts
            storage.addSessionContext(mapOf(
                "server_time_delta" to "$delta"
            ))

        } catch (e: Exception) {

            // Parse errors are only logged, so a bad header never breaks response handling.
            BigFootLog.logError("Unable to parse date ${this} with format E, dd MMM yyyy HH:mm:ss z", e)
        }
    }

    /**
     * Method handle response from server and call [applyServerTimeDelta]
     */
    fun handleResponse(response: Response<out Any>) {

        val headers = response.headers()
        applyServerTimeDelta(headers)
    }
}
