package com.brivirel.android.sessiontracker.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Proxy interface for supplying date-time-related data.
 * Default implementation just proxies [Calendar.getInstance] and [Date].
 *
 * Allows access to the current time.
 */
interface Clock {

    /**
     * @return a new [Calendar] instance with the current time for a default [TimeZone].
     */
    fun calendar(): Calendar

    /**
     * @return a new [Date] instance with the current time.
     */
    fun date(): Date

    /**
     * Every call reads the current delegate, so swapping it redirects all holders of this clock at
     * once.
     */
    class DelegatingClock(instance: Clock) : Clock {

        var delegate: Clock = instance

        override fun calendar(): Calendar = delegate.calendar()

        override fun date(): Date = delegate.date()
    }

    /**
     * Reads the default time zone on each call, so a zone change takes effect on the next
     * calendar.
     */
    class SystemClock : Clock {

        override fun calendar(): Calendar = Calendar.getInstance(timeZone())
        override fun date(): Date = Date(currentTimeMillis())

        fun timeZone(): TimeZone = TimeZone.getDefault()
        fun currentTimeMillis(): Long = System.currentTimeMillis()
    }

    /**
     * Callers always get the same shared delegating instance, so replacing its delegate affects
     * the whole sdk.
     */
    companion object {

        /**
         * Shared [Clock] used by the sdk, delegating to a [SystemClock].
         */
        private val defaultClock = DelegatingClock(SystemClock())

        val clock: Clock
            get() = defaultClock
    }
}
