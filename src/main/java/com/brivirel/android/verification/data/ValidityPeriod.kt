/*
 * Parses an ISO-8601 period into approximate total days, then splits those days greedily into
 * years, months, weeks and days. Each part becomes a TimeUnit2 that carries its own plural
 * resource. format joins the nonzero parts through a DurationFormatter. A null or blank source
 * gives a zero period.
 */
package com.brivirel.android.verification.data

import android.content.Context
import com.brivirel.logo.maker.R
import org.threeten.bp.Period

class ValidityPeriod(val source: String?) {

    sealed class TimeUnit2(val duration: Int) {

        abstract val pluralsResId: Int

        fun format(context: Context, formatter: DurationFormatter): String =
            formatter.format(context, this)

        class DaysUnit(duration: Int) : TimeUnit2(duration) {
            override val pluralsResId: Int
                get() = R.plurals.time_day
        }

        class WeeksUnit(duration: Int) : TimeUnit2(duration) {
            override val pluralsResId: Int
                get() = R.plurals.time_week
        }

        class MonthsUnit(duration: Int) : TimeUnit2(duration) {
            override val pluralsResId: Int
                get() = R.plurals.time_month
        }

        class YearsUnit(duration: Int) : TimeUnit2(duration) {
            override val pluralsResId: Int
                get() = R.plurals.time_year
        }

        companion object
    }

    /**
     * Period.parse throws on text that is not an ISO-8601 period; null or blank text never reaches
     * it.
     */
    private val period = if (source.isNullOrBlank()) {
        Period.ZERO
    } else {
        Period.parse(source)
    }

    private val totalDays = period.toDays()

    /**
     * Empty depends only on the day total, so a non-blank source such as P0D is empty too.
     */
    private val empty = totalDays == 0

    val years = totalDays / 365

    private val remainingAfterYears = totalDays - years * 365

    /**
     * Example: P1Y2M10D gives 365+60+10 = 435 days, so years is 1 with 70 left, months is 2 with
     * 10 left, then weeks is 1 and days is 3.
     */
    val months = remainingAfterYears % 365 / 30

    private val remainingAfterMonths = remainingAfterYears - months * 30

    val weeks = remainingAfterMonths / 7

    val days = remainingAfterMonths % 7

    private val yearsPlain = TimeUnit2.YearsUnit(totalDays / 365)

    private val monthsPlain = TimeUnit2.MonthsUnit(totalDays / 30)

    private val weeksPlain = TimeUnit2.WeeksUnit(totalDays / 7)

    private val daysPlain = TimeUnit2.DaysUnit(totalDays)

    val yearsUnit = TimeUnit2.YearsUnit(years)

    val monthsUnit = TimeUnit2.MonthsUnit(months)

    val weeksUnit = TimeUnit2.WeeksUnit(weeks)

    val daysUnit = TimeUnit2.DaysUnit(days)

    /**
     * Parts with a zero amount are dropped, so an empty period formats to an empty string.
     */
    fun format(
        context: Context,
        timeUnitSeparator: String = ", ",
        formatter: DurationFormatter = QuantityStringFormatter()
    ): String = listOf(yearsUnit, monthsUnit, weeksUnit, daysUnit)
        .filter { it.duration > 0 }
        .joinToString(separator = timeUnitSeparator) { it.format(context, formatter) }

    fun isEmpty(): Boolean = empty

    companion object
}
