/*
 * Compares the current time with a configured date string, using only the sign of the result.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.DateFormatter
import java.util.Date

@Keep
class DateRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val date: String
) : ComparationRule() {

    private fun current(): Date = Date()

    /**
     * The configured date is parsed on every call, and a string DateFormatter cannot parse throws
     * IllegalArgumentException, stopping rule evaluation.
     */
    override fun compare(context: RuleContext): Int =
        DateFormatter.parse(date)?.let { specifiedDate ->
            val currentDate = current()
            log(
                type,
                "actual: ${DateFormatter.format(currentDate)}, required: $date, comparation: $comparation",
                context.campaign?.id
            )
            // Positive when now is after the date, so GREATER means the date has passed and LESS
            // means it has not.
            currentDate.time.compareTo(specifiedDate.time)
        } ?: run {
            AppLogger.logDebug("Invalid date format: $date. Rules processing interrupted")
            throw IllegalArgumentException("Invalid date format: $date. Rules processing interrupted")
        }
}
