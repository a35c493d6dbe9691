/*
 * Formats a time unit as localized plural text from Android resources.
 */
package com.brivirel.android.verification.data

import android.content.Context

internal class QuantityStringFormatter : DurationFormatter {
    /**
     * The amount both chooses the plural form and fills the format argument.
     */
    override fun format(context: Context, duration: ValidityPeriod.TimeUnit2): String =
        context.resources.getQuantityString(
            duration.pluralsResId,
            duration.duration,
            duration.duration
        )
}
