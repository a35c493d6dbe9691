/*
 * Period units with a conversion that counts how many of this unit fit in another, using
 * whole-number approximations.
 */
package com.brivirel.billing.client.data

import androidx.annotation.Keep

@Keep
enum class Period {
    WEEK, MONTH, YEAR;

    private fun monthsCountInPeriod(period: Period): Int {
        return when (period) {
            WEEK -> 0
            MONTH -> 1
            YEAR -> 12
        }
    }

    private fun weeksCountInPeriod(period: Period): Int {
        return when (period) {
            WEEK -> 1
            MONTH -> 4
            YEAR -> 52
        }
    }

    private fun yearsCountInPeriod(period: Period): Int {
        return when (period) {
            WEEK, MONTH -> 0
            YEAR -> 1
        }
    }

    /**
     * Counts this unit inside other. For example, WEEK in YEAR gives 52 and MONTH in YEAR gives
     * 12, while a larger unit inside a smaller one, such as MONTH in WEEK, gives 0.
     */
    fun countInOtherPeriod(other: Period): Int {
        return when (this) {
            WEEK -> weeksCountInPeriod(other)
            MONTH -> monthsCountInPeriod(other)
            YEAR -> yearsCountInPeriod(other)
        }
    }
}
